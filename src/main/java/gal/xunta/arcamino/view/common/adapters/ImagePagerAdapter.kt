/*
 * Supplies ViewPager pages on demand. instantiateItem makes an ImageView, starts a Glide load into
 * it and adds it to the container, and destroyItem removes that same view.
 */
package gal.xunta.arcamino.view.common.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import gal.xunta.arcamino.R

/**
 * One page per image URL, each an ImageView filled by Glide.
 */
class ImagePagerAdapter(
    private val context: Context,
    private val imageUrls: List<String>
) : PagerAdapter() {

    override fun getCount() = imageUrls.size

    /**
     * The page object is the ImageView itself, so an identity check is enough to match them.
     */
    override fun isViewFromObject(view: View, `object`: Any) = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        // The default nearby image shows while the image loads and when the load fails.
        Glide.with(context)
            .load(imageUrls[position])
            .placeholder(R.drawable.ic_nearby_default)
            .error(R.drawable.ic_nearby_default)
            .into(imageView)
        container.addView(imageView)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
