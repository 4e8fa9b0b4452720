package sorting

import com.pack.deeply.words.pages.bean.RuleItemInfo
import com.pack.deeply.words.pages.bean.Server

/** The lists' orders, picked by kind: 7 a country's locations by city, else apps by name. */
class ServerComparator(private val kind: Int) : Comparator<Any?> {
    override fun compare(left: Any?, right: Any?): Int = when (kind) {
        7 -> compareValues((left as Server).city, (right as Server).city)
        else -> compareValues((left as RuleItemInfo).name, (right as RuleItemInfo).name)
    }
}
