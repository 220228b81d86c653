package layouts

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ToolbarBinding

/**
 * The views of the CMS text page (activity_cms_page: toolbar and text) and of the PDF viewer
 * (activity_pdfview: toolbar and the PDF view).
 */
class ContentPageBinding(
    val root: ConstraintLayout,
    val toolbarBinding: ToolbarBinding,
    val contentText: TextView?,
    val pdfView: View?,
)
