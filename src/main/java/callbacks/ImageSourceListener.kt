package callbacks

/**
 * The callbacks of the image source dialog: target is the screen that opened it and gets the
 * picked image.
 */
class ImageSourceListener(@JvmField val target: Any, @JvmField val kind: Int)
