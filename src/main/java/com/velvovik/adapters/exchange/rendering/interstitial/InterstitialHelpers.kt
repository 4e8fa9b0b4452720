/*
 * Stateless helpers that fold several small steps into one call: integer sums that add a value
 * looked up from a code in another library, string building behind a not-null check, log messages
 * assembled from pieces, fixed-order writes to an OpenRtbWriter, and reads from a Parcel or
 * JSONObject. The object holds no fields, so its methods can be called in any order and share no
 * state.
 */
package com.velvovik.adapters.exchange.rendering.interstitial

import android.os.Parcel
import android.util.Log
import com.velvovik.adapters.exchange.ExchangeLog
import com.velvovik.internal.OpenRtbWriter
import com.google.android.gms.ads.internal.zzt
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.internal.ads.zzdzg
import com.google.android.gms.internal.ads.zzeg
import com.google.android.gms.internal.ads.zzidj
import com.google.android.gms.internal.consent_sdk.zzpv
import com.google.android.gms.internal.play_billing.zzep
import com.google.android.recaptcha.internal.zzjg
import com.inmobi.media.e2_2
import com.inmobi.media.y9_2
import enums.EnumUnboxing
import java.io.IOException
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.math.max
import kotlin.reflect.KMutableProperty1
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

object InterstitialHelpers {
    /**
     * Adds a and b, then whatever zzpv.zzC returns for code. The next few helpers follow the same
     * shape with other lookups.
     */
    fun sumWithPvCode(code: Int, a: Int, b: Int) = a + b + zzpv.zzC(code)

    fun sumWithEpCode(code: Int, a: Int, b: Int) = a + b + zzep.zzC(code)

    fun sumWithJgCode(code: Int, a: Int, b: Int) = a + b + zzjg.zzx(code)

    // Maps the ordinal of an error type to its numeric error code; unmapped ordinals yield 900.
    fun mapErrorCode(code: Int): Int = when (EnumUnboxing.ordinal(code)) {
        0 -> 100
        1 -> 101
        2 -> 102
        3 -> 200
        4 -> 201
        5 -> 202
        6 -> 203
        7 -> 300
        8 -> 301
        9 -> 302
        10 -> 303
        11 -> 400
        12 -> 401
        13 -> 402
        14 -> 403
        15 -> 405
        else -> 900
    }

    /**
     * The count includes a minus sign. For example, value -42 with offset 1 gives 1 + 3 = 4.
     */
    fun digitCountPlus(value: Int, offset: Int) = offset + value.toString().length

    fun sumWithIdjCode(code: Int, a: Int, b: Int) = a + b + zzidj.zzF(code)

    fun netSum(a: Int, b: Int, c: Int, d: Int) = a + b - c + d

    /**
     * Integer division truncates the quotient before d is added, and a c of zero throws
     * ArithmeticException. For example, a=7, b=3, c=4, d=1, floor=10 gives max(5 + 1, 10) = 10.
     */
    fun scaledMax(a: Int, b: Int, c: Int, d: Int, floor: Int) =
        max((a * b) / c + d, floor)

    fun lengthPlusOffsets(a: Int, b: Int, text: String) = a + b + text.length

    // A null text counts as "null".
    fun lengthPlusInt(value: Int, text: String?) = value + text.toString().length

    /**
     * Narrows the value, then compares it after widening back, so any value outside the Int range
     * fails the check. For example, 2147483648 narrows to -2147483648, which differs, so the
     * method throws.
     */
    fun toIntExact(value: Long): Int {
        val result = value.toInt()
        if (value != result.toLong()) {
            throw ArithmeticException()
        }
        return result
    }

    /**
     * The binder is read before the parcel is recycled, so callers must not touch the parcel after
     * this call.
     */
    fun readObjectWrapper(parcel: Parcel): IObjectWrapper? =
        parcel.readStrongBinder().let { binder ->
            IObjectWrapper.Stub.asInterface(binder).also { parcel.recycle() }
        }

    fun concatWithObject(value: String?, name: String?, prefix: String, other: e2_2?): String {
        // Throws when value is null, reporting it under name. Otherwise value plays no part in the
        // result.
        Intrinsics.checkNotNullExpressionValue(value, name)
        return StringBuilder(prefix).append(other).toString()
    }

    fun concatStrings(value: String?, name: String?, prefix: String, suffix: String?): String {
        Intrinsics.checkNotNullExpressionValue(value, name)
        return StringBuilder(prefix).append(suffix).toString()
    }

    // Checks the current parser event, then returns a new empty list.
    @Throws(IOException::class, XmlPullParserException::class)
    fun requireEmptyList(parser: XmlPullParser, type: Int, namespace: String?, name: String?) =
        parser.require(type, namespace, name).let { arrayListOf<Any>() }

    /**
     * Builds a property reference from the owner, name, signature and flags, and returns it
     * through Reflection as a KMutableProperty1.
     */
    fun createMutableProperty(
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
    ): KMutableProperty1<*, *> =
        Reflection.mutableProperty1(
            MutablePropertyReference1Impl(owner, name, signature, flags),
        )

    // The first argument is the builder's initial capacity.
    fun logBuiltMessage(a: Int, b: Int, text: String?, tag: String?) {
        // The message is text followed by b, and a null text is written as "null".
        zzeg.zzc(tag, StringBuilder(a).append(text).append(b).toString())
    }

    /**
     * Appends in the order first, value, second, third, with null strings written as "null".
     */
    fun appendParts(value: Int, first: String?, second: String?, third: String?, target: StringBuilder) {
        target.append(first)
        target.append(value)
        target.append(second)
        target.append(third)
    }

    /**
     * The write order is id with name, then text, then value. Reordering these calls changes what
     * the writer emits.
     */
    fun writeFieldSet(writer: OpenRtbWriter, id: Int, name: String, text: String, value: Int) {
        writer.writeIntAndString(id, name)
        writer.writeString(text)
        writer.writeInt(value)
    }

    fun writeFieldSequence(writer: OpenRtbWriter, name: String, id: Int, text: String, value: Int) {
        writer.writeString(name)
        writer.writeInt(id)
        writer.writeString(text)
        writer.writeInt(value)
    }

    fun writeTripleFields(writer: OpenRtbWriter, name: String, id: Int, text: String, other: String) {
        writer.writeString(name)
        writer.writeIntAndString(id, text)
        writer.writeString(other)
    }

    fun logExceptionTrace(e: Exception?, target: StringBuilder, tag: String) {
        // The trace is added after whatever target already holds, so callers can prefix context.
        // Target stays modified after the call.
        target.append(Log.getStackTraceString(e))
        ExchangeLog.log(tag, target.toString())
    }

    fun reportWithTimestamp(value: String?, reporter: zzdzg) {
        // Pairs value with the current time in milliseconds, read from zzt.zzk() at the moment of
        // the call.
        reporter.zzf(value, zzt.zzk().currentTimeMillis())
    }

    fun sendConcatenatedMessage(prefix: String, suffix: String?, target: y9_2, key: String) {
        target.b(key, StringBuilder(prefix).append(suffix).toString())
    }

    fun logConcatenated(a: String?, b: String, tag: String?) {
        // The message puts b before a.
        zzeg.zzc(tag, b + a)
    }

    /**
     * Target is changed in place before logging and keeps the appended text afterwards.
     */
    fun appendAndLog(target: StringBuilder, text: String?, value: Int, tag: String?) {
        target.append(text)
        target.append(value)
        zzeg.zzc(tag, target.toString())
    }

    /**
     * optBoolean yields false for a missing name or one not convertible to a boolean, so such a
     * name matches only when expected is false.
     */
    fun isBooleanEqual(json: JSONObject, name: String, expected: Boolean) =
        expected == json.optBoolean(name)

    /**
     * The truncated quotient is counted twice. For example, a=7, b=2, c=1 gives 3 + 3 + 1 = 7, and
     * a b of zero throws.
     */
    fun doubleQuotientPlus(a: Int, b: Int, c: Int) = (a / b) + (a / b) + c

    /**
     * Works like sumWithIdjCode with a third addend, c.
     */
    fun sumWithIdjCodes(code: Int, a: Int, b: Int, c: Int) =
        a + b + c + zzidj.zzF(code)
}
