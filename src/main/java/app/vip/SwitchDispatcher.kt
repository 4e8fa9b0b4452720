package app.vip

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import pager.BackupResult
import com.dravivan.sdk.video.exo.k
import com.dravivan.sdk.video.exo.l_2
import com.yandex.div.core.Div2ImageStubProvider
import com.yandex.div.core.DivPreloader
import com.yandex.div.core.DivTooltipRestrictor
import com.yandex.div.core.DivViewConfig
import com.yandex.div.core.downloader.DivDownloader
import com.google.android.gms.ads.AdInspectorError
import com.google.android.gms.ads.OnAdInspectorClosedListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.util.Base64
import android.view.View
import codec.PriorityCodec
import config.ConfigSource
import pairs.ValuePair
import store.StoreFunction
import transport.ContextRecord
import video.MediaSample
import yads.ao0
import yads.d6_2
import yads.dn1
import yads.du
import yads.e6_2
import yads.fd2
import yads.fy0
import yads.gn1
import yads.i73
import yads.nf2
import yads.ng1
import yads.wq
import yads.xq
import validation.ValidationListener
import media.AdLoader
import media.AdResult
import com.dravivan.sdk.video.exo.text.b_2 as textBuilder
import com.dravivan.sdk.video.exo.source.ads.a_2 as adsA
import com.dravivan.sdk.video.exo.source.ads.b_2 as adsB

/**
 * Each interface method picks its behavior from selector, and values it does not list fall to its
 * default branch, so one instance serves one role.
 */
@Suppress("UNCHECKED_CAST")
class SwitchDispatcher(@JvmField val selector: Int) : OnSuccessListener<Any?>,
    OnFailureListener,
    ValidationListener,
    StoreFunction,
    AdLoader,
    k,
    Div2ImageStubProvider,
    DivPreloader.Callback,
    DivTooltipRestrictor,
    DivViewConfig,
    BackupResult,
    OnApplyWindowInsetsListener,
    OnAdInspectorClosedListener,
    DivDownloader,
    ng1,
    du,
    wq {
    /**
     * The source is not kept; this only builds the selector 0 instance.
     */
    constructor(source: ConfigSource) : this(
        selector = 0
    )

    override fun a(bundle: Bundle): l_2 {
        return when (selector) {
            6 -> adsA.a(bundle)
            7 -> adsB.a(bundle)
            else -> textBuilder.a(bundle)
        }
    }

    override fun apply(t1: Any?): Any? {
        // Selectors 2 and 3 unpack a ValuePair; any other selector requires a SQLiteDatabase
        // argument.
        return when (selector) {
            2 -> {
                val pair = t1 as ValuePair
                pair.first
            }
            3 -> {
                val pair = t1 as ValuePair
                pair.second
            }
            else -> {
                (t1 as SQLiteDatabase).rawQuery(
                    "SELECT distinct t._id, t.backend_name, t.priority, " +
                        "t.extras FROM transport_contexts AS t, events AS e WHERE e" +
                        ".context_id = t._id", arrayOfNulls<String>(0)
                ).use { cursor ->
                    val list = mutableListOf<Any>()
                    // The join repeats a context once per event, hence distinct; contexts with no
                    // events are left out. use closes the cursor even if decoding throws.
                    while (cursor.moveToNext()) {
                        val builder = ContextRecord.newBuilder()
                        builder.s(cursor.getString(1))
                        builder.e = PriorityCodec.decode(cursor.getInt(2))
                        val blob = cursor.getString(3)
                        // Extras are stored as Base64 text and decoded with default flags; a null
                        // column stays null.
                        builder.d = if (blob == null) null else Base64.decode(blob, 0)
                        list.add(builder.d())
                    }
                    list
                }
            }
        }
    }

    override fun finish(result: Boolean) {
        DivPreloader.a(result)
    }

    override fun fromBundle_2(bundle: Bundle): xq {
        return when (selector) {
            21 -> d6_2.a(bundle)
            22 -> dn1.a(bundle)
            23 -> e6_2.a(bundle)
            24 -> fd2.b(bundle)
            28 -> gn1.a(bundle)
            else -> i73.b(bundle)
        }
    }

    override fun invoke(value: Any?) {
        ao0.b(value as nf2)
    }

    override fun onAdInspectorClosed(error: AdInspectorError?) {
    }

    override fun onFailure(e: Exception) {
    }

    override fun onSuccess(grantedStatuses: Any?) {
        grantedStatuses as Void?
    }

    /**
     * Every page stays fully opaque whatever its position.
     */
    override fun transformPage(page: View, position: Float) {
        page.setAlpha(1.0f)
    }

    /**
     * Selector 15 replaces only the bottom padding, while 16 also zeroes the other sides; both
     * return insets unchanged.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        return when (selector) {
            15 -> {
                val bottom = insets.getInsets(2).bottom
                view.setPadding(
                    view.paddingLeft,
                    view.paddingTop,
                    view.paddingRight,
                    bottom
                )
                insets
            }
            16 -> {
                view.setPadding(0, 0, 0, insets.getInsets(8).bottom)
                insets
            }
            25 -> fy0.c(view, insets)
            26 -> fy0.a(view, insets)
            else -> fy0.b(view, insets)
        }
    }

    override fun fromBundle(bundle: Bundle): AdResult {
        // Missing ints read as -1 and missing data as null.
        return MediaSample(
            bundle.getInt(MediaSample.KEY_WIDTH, -1),
            bundle.getInt(MediaSample.KEY_HEIGHT, -1),
            bundle.getInt(MediaSample.KEY_FLAGS, -1),
            bundle.getByteArray(MediaSample.KEY_DATA)
        )
    }
}
