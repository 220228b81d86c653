/*
 * Shows a dialog banner that reports whether the network connection is up, based on an
 * "isConnected" argument. onCreateView inflates the layout into a binding that is kept until
 * onDestroy. onViewCreated then sets the background, message and icon for either the connected or
 * the disconnected case. onStart turns the window into a full-width, top-anchored, transparent
 * strip that takes no focus.
 */
package app.connection.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.core.AppPreferences
import data.ConnectionStatusBinding

class ConnectionStatusDialog : DialogFragment() {

        /**
         * Set in onCreateView and cleared in onDestroy. Other code reads it only through binding.
         */
        private var _binding: ConnectionStatusBinding? = null

        /**
         * Throws an Error instead of returning null, so binding may be used only between
         * onCreateView and onDestroy.
         */
        private val binding get() = _binding ?: throw Error("binding should not be null")


        override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            // Removes the dialog's title bar so that only the inflated layout is shown.
            dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

            // attachToRoot is false because the dialog attaches the returned root itself.
            _binding = ConnectionStatusBinding.inflate(inflater, container, false)

            return binding.root
        }

        override fun onDestroy() {
            _binding = null
            super.onDestroy()
        }

        override fun onStart() {
            super.onStart()
            // The whole block is skipped when the fragment has no dialog, so none of these window
            // settings apply then.
            dialog?.run {
                val width = ViewGroup.LayoutParams.MATCH_PARENT
                val height = ViewGroup.LayoutParams.WRAP_CONTENT
                window!!.setLayout(width, height)


                // Anchors the window at the top centre. The x and y below then shift it from that
                // anchor, by 300 horizontally and 100 down, in pixels.
                window!!.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
                val params: WindowManager.LayoutParams = dialog!!.window!!.getAttributes()
                params.x = 300
                params.y = 100
                dialog!!.window!!.setAttributes(params)


                window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                // Because the window is not focusable, input focus stays with the screen below.
                // Clearing the dim flag leaves that screen undimmed.
                window!!.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                val typedValue = TypedValue()
                window!!.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window!!.statusBarColor = typedValue.data
            }
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // A true flag selects the restored look. Both false and a missing flag or bundle lead
            // to the no-network look.
            arguments?.getBoolean("isConnected")?.let {
                if(it){
                    binding.background.setBackgroundResource(2131231470)
                    binding.message.text =  AppPreferences.getInstance().translateOrDefault("connection_restored", "Connection Restored")
                    binding.icon.setImageDrawable(view.context.getDrawable(2131231167))
                }else{
                    binding.background.setBackgroundResource(2131231471)
                    binding.message.text =  AppPreferences.getInstance().translateOrDefault("no_network_connection", "No network connection")
                    binding.icon.setImageDrawable(view.context.getDrawable(2131231249))
                }
            } ?: kotlin.run {
                binding.background.setBackgroundResource(2131231471)
                binding.message.text =  AppPreferences.getInstance().translateOrDefault("no_network_connection", "No network connection")
                binding.icon.setImageDrawable(view.context.getDrawable(2131231249))
            }
        }

}
