// Not built (on not-built.txt): the cases of app.loyalty.ActionClickListener that are copies of library code
// (material's TextInputLayout clear-text, dropdown and password-toggle end icons, its date picker, tap's asynchronous
// payment screen, a cancellable and a cancel listener of library tasks) and the country and popup screens' own click
// lambdas, which those fragments now set themselves. No caller in the app builds these cases.

    // ActionClickListener (was line 7)

import common.Cancellable

    // ActionClickListener (was line 28)
import callbacks.CancelListener

    // ActionClickListener (was line 30)
import listeners.TextFieldHolder
import listeners.ViewController
import listeners.PasswordFieldController
import company.tap.gosellapi.internal.activities.AsynchronousPaymentActivity
import com.google.android.material.datepicker.l_2

    // ActionClickListener (was line 97)
            7 -> {
                val holder = target as TextFieldHolder

                holder.input?.let {
                    it.text?.clear()
                    holder.onTextCleared()
                }
            }

            8 -> {
                val controller = (target) as ViewController

                controller.onClicked()
            }

            9 -> {
                val controller = (target) as PasswordFieldController

                if (controller.passwordInput != null) {
                    // The cursor position is saved before toggling visibility, because changing
                    // the transformation method moves it; it is restored only when it was a valid
                    // index.
                    val selection = controller.passwordInput?.selectionEnd

                    if (controller.passwordInput?.transformationMethod is PasswordTransformationMethod) {
                        controller.passwordInput!!.transformationMethod = null
                    } else {
                        controller.passwordInput!!.transformationMethod =
                            PasswordTransformationMethod.getInstance()
                    }

                    if (selection != null) {
                        if (selection >= 0)
                            controller.passwordInput!!.setSelection(selection)
                    }

                    controller.onPasswordToggled()
                }
            }


    // ActionClickListener (was line 171)
            15 -> {
                val cancellable = (target) as Cancellable

                cancellable.cancel()
            }

            16 -> {
                (target as l_2).q2()
            }

            17 -> {
                CountriesFragment.onSetupClick(target as CountriesFragment, v)
            }

            18 -> {
                PopupFragment.handleActionClick(target as PopupFragment, v)
            }

            19 -> {
                AsynchronousPaymentActivity.I1(target as AsynchronousPaymentActivity, v)
            }


    // ActionClickListener (was line 201)
            }

            21 -> {
                val cancelListener = (target) as CancelListener

                cancelListener.onCancel()
