/*
 * Inflates item_banner_review with no parent. It then checks that ReviewBannerViewHolder's content
 * and user-name views carry the ids ViewIds.tvContent and ViewIds.tvUserName. This shows that the
 * layout and the holder agree on those ids.
 */
package app.review

import android.view.LayoutInflater
import app.resources.ViewIds
import com.pack.deeply.words.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ReviewBannerViewHolderTest {

    @Test
    fun holderFindsBothTextsOfItsLayoutUnderTheIdsOfViewIds() {
        val item = LayoutInflater.from(RuntimeEnvironment.getApplication())
            .inflate(R.layout.item_banner_review, null, false)
        val holder = ReviewBannerViewHolder(item)
        assertEquals(ViewIds.tvContent, holder.contentView.id)
        assertEquals(ViewIds.tvUserName, holder.userNameView.id)
    }
}
