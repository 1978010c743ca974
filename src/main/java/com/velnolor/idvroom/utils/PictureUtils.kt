/*
 * Loads images into ImageViews through one lazily created Picasso instance whose downloads use an
 * OkHttp client. Each public showImage overload turns a file, resource id or URL string into a
 * RequestCreator. It then hands that creator and a Settings object to the private showImage, which
 * applies centering, sizing, placeholder and transformation before starting the load. The instance
 * is built on first use from the application context, and building it also registers it as
 * Picasso's global singleton. decodeFile works apart from Picasso and decodes a local file
 * downsampled by a power of two.
 */
package com.velnolor.idvroom.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.velnolor.idvroom.IdvroomApplication
import com.velnolor.idvroom.data.remote.CustomOkHttpClient
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import com.squareup.picasso.Downloader
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.RequestCreator
import com.squareup.picasso.Transformation
import java.io.File
import java.util.Random

class PictureUtils private constructor(context: Context) {

    private val picasso: Picasso

    enum class Center {
        CROP, INSIDE
    }

    /**
     * Fluent options for one load. The defaults are center crop, size 0 (meaning fit to the view),
     * no placeholder and no transformation.
     */
    class Settings {

        internal var center = Center.CROP
        internal var size: Int = 0
        internal var fit: Boolean = false
            set(fit) {
                field = fit
            }
        internal var placeholder: Drawable? = null
        internal var transformation: Transformation? = null

        fun center(center: Center): Settings {
            this.center = center
            return this
        }

        fun size(size: Int): Settings {
            this.size = size
            return this
        }

        fun placeholder(placeholder: Drawable): Settings {
            this.placeholder = placeholder
            return this
        }

        fun transform(transformation: Transformation): Settings {
            this.transformation = transformation
            return this
        }
    }

    init {
        this.picasso = initPicasso(context)
    }

    companion object {
        @Volatile
        private var instance: PictureUtils? = null

        private fun getInstance(): PictureUtils {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = PictureUtils(
                                IdvroomApplication.getInstance().getApplicationContext())
                    }
                }
            }
            return instance!!
        }

        @JvmStatic
        @JvmOverloads
        fun showImage(file: File, into: ImageView, settings: Settings = Settings()) {
            showImage(Uri.fromFile(file).toString(), into, settings)
        }

        @JvmStatic
        @JvmOverloads
        fun showImage(resId: Int, imageView: ImageView, settings: Settings = Settings()) {
            val creator = getInstance().picasso.load(resId)
            // Resource images bypass the memory cache: NO_CACHE skips reading from it and NO_STORE
            // skips writing to it.
            creator?.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)?.let { showImage(it, imageView, settings) }
        }

        @JvmStatic
        @JvmOverloads
        fun showImage(url: String?, imageView: ImageView, settings: Settings = Settings()) {
            // Only null is rejected here; an empty string is still handed to Picasso.
            if (url == null) {
                LogUtils.LOGW("Url is empty or null.")
                return
            }
            getInstance().picasso.load(url)?.let { showImage(it, imageView, settings) }
        }

        private fun initPicasso(context: Context): Picasso {
            val picasso = Picasso.Builder(context)
                    .loggingEnabled(false)
                    .downloader(getDownloader())
                    .listener(object : Picasso.Listener {

                        override fun onImageLoadFailed(picasso: Picasso, uri: Uri?, e: Exception) {
                            // Logs "(null)" when the URI or its path is missing, so the failure is
                            // still reported with the exception.
                            val url = if (uri != null && uri!!.getPath() != null) uri!!.toString() else "(null)"
                            LogUtils.LOGE("Unable to load picture: $url", e)
                        }
                    })
                    .build()
            // Registering the instance as Picasso's singleton makes the global accessor return
            // this same object. Picasso accepts this only once per process, which is why creation
            // is guarded by the lock.
            Picasso.setSingletonInstance(picasso)
            return picasso
        }

        private fun getDownloader(): Downloader {
            // Image downloads go through the client from CustomOkHttpClient.Builder instead of
            // Picasso's default downloader.
            return OkHttp3Downloader(CustomOkHttpClient.Builder().build())
        }

        private fun showImage(creator: RequestCreator, view: ImageView, settings: Settings) {
            // Any value other than INSIDE, which leaves only CROP, gets centerCrop.
            if (settings.center === Center.INSIDE) {
                creator.centerInside()
            } else {
                creator.centerCrop()
            }

            // A positive size gives a square size×size target. Zero or less uses fit(), which
            // waits for the view to be measured and resizes to its bounds. Either branch gives the
            // center mode the target size it needs.
            if (settings.size > 0) {
                creator.resize(settings.size, settings.size)
            } else {
                creator.fit()
            }

            if (settings.placeholder != null) {
                creator.placeholder(settings.placeholder!!)
            }

            if (settings.transformation != null) {
                creator.transform(settings.transformation!!)
            }

            // into() starts the asynchronous load and binds the result, or the placeholder
            // meanwhile, to the view.
            creator.into(view)
        }

        /**
         * Decodes the file at a reduced size by first reading only its dimensions, then picking a
         * power-of-two sample factor. Returns whatever the second decode yields.
         */
        fun decodeFile(path: String, reqSizeWidth: Int, reqSizeHeight: Int): Bitmap? {

            // decode image size to avoid loading the entire picture into memory
            val boundsOptions = BitmapFactory.Options()
            boundsOptions.inJustDecodeBounds = true
            BitmapFactory.decodeFile(path, boundsOptions)

            LogUtils.LOGD("La taille de la photo originale est de " + boundsOptions.outWidth + " par " + boundsOptions.outHeight)
            LogUtils.LOGD("La taille de la photo doit être réduite à moins de " + reqSizeWidth + " par " + reqSizeHeight)

            // The loop ends only when both divided dimensions are strictly below the request. For
            // example, 4000x3000 with a 1000x1000 request tries scale 1, 2 and 4, where 1000 is
            // still ≥ 1000, and stops at 8, giving 500x375.
            var scale = 1
            while (boundsOptions.outWidth / scale >= reqSizeWidth || boundsOptions.outHeight / scale >= reqSizeHeight) {
                scale *= 2
            }

            LogUtils.LOGD("La taille de la photo sera divisée par " + scale + " pour atteindre "
                    + boundsOptions.outWidth / scale + "par " + boundsOptions.outHeight / scale)

            // decode with inSampleSize; null when the file is missing or not an image
            val resizeOptions = BitmapFactory.Options()
            // The decoder keeps one pixel in every scale along each axis, so memory drops by about
            // scale².
            resizeOptions.inSampleSize = scale
            return BitmapFactory.decodeFile(path, resizeOptions)
        }

        fun getRandomAvatar(): String {
            // nextInt(99) returns 0 to 98, so the portrait number never reaches 99.
            return "https://randomuser.me/api/portraits/men/" + Random().nextInt(99) + ".jpg"
        }
    }
}
