package app.premium2

import android.content.res.Configuration
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.events.ClickDispatcher
import com.bumptech.glide.Glide
import operation.OperationBanner

/** Pages of the home screen's operation banners: one image each, a tap opens the banner's paywall. */
class BannerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<OperationBanner> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val image = ImageView(parent.context)
        image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        return object : RecyclerView.ViewHolder(image) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val banner = items[position]
        val image = holder.itemView as ImageView
        Glide.with(image).load(imageOf(banner, image.resources.configuration)).into(image)
        image.setOnClickListener(ClickDispatcher(banner, 28))
    }

    companion object {
        /** The dark image in night mode when there is one, else the light image. */
        fun imageOf(banner: OperationBanner, config: Configuration): String? {
            val night = config.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
            return if (night && !banner.darkImage.isNullOrBlank()) banner.darkImage else banner.lightImage
        }
    }
}
