@file:JvmName("Helpers")

package app.util

import android.widget.RelativeLayout

import androidx.datastore.preferences.protobuf.CodedOutputStream
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import app.navigation.ActivityDispatcher

import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.reflect.KClass

import app.vpn.DispatchTarget

import com.applovin.impl.j5_2
import com.applovin.impl.sdk.p_2
import com.yandex.div.internal.Assert

import java.util.Collections
import java.util.HashMap
import java.util.UUID

import org.json.JSONObject

fun divideMultiplyAdd(value: Int, divisor: Int, multiplier: Int, addend: Int): Int {
    return (value / divisor) * multiplier + addend
}

fun multiplyDivideAdd(value: Int, multiplier: Int, divisor: Int, addend: Int): Int {
    return (value * multiplier) / divisor + addend
}

fun stageName(stage: Int): String {
    return when (stage) {
        1 -> "INITIALIZE"
        2 -> "RESOURCE_CACHE"
        3 -> "DATA_CACHE"
        4 -> "SOURCE"
        5 -> "ENCODE"
        6 -> "FINISHED"
        else -> "null"
    }
}

fun <T : ViewModel> getViewModel(provider: ViewModelProvider.Factory, type: KClass<T>, extras: CreationExtras): T {
    return provider.create(type.java, extras)
}

inline fun ActivityDispatcher.dispatch(target: DispatchTarget, id: Int) {
    dispatch(target, id, 0)
}

// Combines the three values and always sets bit 0x80.
fun combineFlags(first: Int, second: Int, third: Int): Int {
    return first or second or third or 0x80
}

fun computeSize3(size: Int, extra1: Int, extra2: Int): Int {
    return extra1 + CodedOutputStream.computeUInt32SizeNoTag(size) + extra2
}

fun computeSize4(size: Int, extra1: Int, extra2: Int, extra3: Int): Int {
    return extra1 + CodedOutputStream.computeTagSize(size) + extra2 + extra3
}

inline fun createLayoutParams(width: Int, height: Int, rule: Int): RelativeLayout.LayoutParams {
    return RelativeLayout.LayoutParams(width, height).apply {
        addRule(rule)
    }
}

// Consumes the next element and returns an exception for the failed cast.
fun Iterator<Any>.castFirst(): ClassCastException {
    next().javaClass
    return ClassCastException()
}

fun buildKey(id1: Int, id2: Int, prefix: String, separator: String): String {
    return "$prefix$id1$separator$id2"
}

fun appendLongAndString(value: Long, suffix: String, text: StringBuilder): String {
    text.append(value).append(suffix).toString().also { return it }
}

fun appendExceptionLabel(view: RecyclerView, text: StringBuilder): String {
    text.append(" $view, adapter:${view.adapter}, layout:${view.layoutManager}, context:${view.context}").toString().also { return it }
}

inline fun appendClassName(value: Class<*>, prefix: String): String {
    return "$prefix$value"
}

inline fun generateUuid(receiver: String): String {
    return UUID.randomUUID().toString()
}

fun buildFragmentTag(prefix: String, fragment: Fragment, suffix: String): String {
    return prefix + fragment + suffix
}

fun concat(prefix: String, suffix: String): String {
    return prefix + suffix
}

fun appendThreeStrings(first: String, second: String, text: StringBuilder, third: String): String {
    text.append(first).append(second).append(third).toString().also { return it }
}

fun appendBoolAndChar(text: StringBuilder, boolValue: Boolean, charValue: Char): String {
    text.append(boolValue).append(charValue).toString().also { return it }
}

fun newStringBuilderWithInt(value: Int, prefix: String, suffix: String): StringBuilder {
    return StringBuilder(prefix).append(value).append(suffix)
}

fun newStringBuilderWithParts(value: Int, prefix: String, middle: String, suffix: String, separator: String): StringBuilder {
    return StringBuilder(prefix).append(value).append(middle).append(suffix).append(separator)
}

inline fun mapOfPairs(first: String, second: String, third: String, fourth: String): HashMap<String, String> {
    val map = HashMap<String, String>()
    map.put(first, second)
    map.put(third, fourth)
    return map
}

fun newSynchronizedMap(): MutableMap<Any, Any> {
    return Collections.synchronizedMap(HashMap<Any, Any>())
}

fun j5_2.getJSONObject(key: String): JSONObject {
    return a(key, JSONObject())
}

fun failWithMessage(value: Long, prefix: String, suffix: String) {
    Assert.fail("$prefix$value$suffix")
}

// Throws only when a value is present.
fun nullCheckFailed(value: Any?) {
    if (value != null) {
        throw ClassCastException()
    }
}

fun logMessage(value: String, message: String, logger: p_2, tag: String) {
    logger.a(tag, "$value$message")
}

fun Any?.checkNotNull(): Boolean {
    return this != null
}
