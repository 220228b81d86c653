package app.crashlytics.util

import android.content.Context
import app.core.QrStyleLambda
import com.github.alexzhirkevich.customqrgenerator.vector.createQrVectorOptions

/**
 * Kind 16: the loyalty QR code's context and its drawing options, built once on first use (QrOptionsCoroutine,
 * QrStyleLambda). The shrinker merged library roles into this class; they stand aside in ImageRequestLibraryKinds.
 */
class ImageRequest {

    @JvmField
    val kind: Int
    @JvmField
    var primary: Any?
    @JvmField
    var secondary: Any?

    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    constructor(context: Context, kind: Int) : this(kind, null, null) {
        when (kind) {
            16 -> {
                this.primary = context
                this.secondary =
                    lazy { createQrVectorOptions(QrStyleLambda(this, 3)) }
            }
        }
    }
}
