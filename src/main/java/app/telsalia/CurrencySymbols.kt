package app.telsalia

object CurrencySymbols {

    /**
     * 从格式化价格字符串中提取货币符号
     * 
     * 例如：
     *   "NT$148.00" -> "NT$"
     *   "NT 148.00" -> "NT"
     *   "¥148.00" -> "¥"
     *   "$4.99" -> "$"
     *   "US$4.99" -> "US$"
     * 
     * @param formattedPrice 格式化的价格字符串
     * @return 货币符号，如果无法提取则返回 null
     */
    @JvmStatic
    fun extractCurrencySymbol(formattedPrice: String): String? {
        // Blank or whitespace-only input gives null.
        if (formattedPrice.isBlank()) return null
        
        val price = formattedPrice.trim()
        
        // 按长度降序排序，优先匹配更长的货币符号
        val sortedPrefixes = currencyPrefixes.sortedByDescending { it.length }
        for (prefix in sortedPrefixes) {
            if (price.startsWith(prefix)) {
                return prefix
            }
        }
        
        // 如果没有匹配到已知的货币符号，尝试提取非数字字符作为符号
        // 使用正则表达式匹配第一段非数字字符
        val regex = Regex("""([^\d.,\s]+)""")
        val match = regex.find(price)
        if (match != null) {
            val symbol = match.groupValues[1]
            // 如果提取的符号只由字母、货币符号或空白组成，认为是货币符号
            if (symbol.matches(Regex("^[A-Za-z$€£¥₹₽₩₪₨₦₡₱₫₴₸₼₾₿\\s]+$"))) {
                return symbol
            }
        }
        
        return null
    }

    /**
     * 常见的货币符号前缀列表
     */
    @JvmField
    val currencyPrefixes = listOf(
        // 多字符货币符号
        "US$",      // 美元（多种写法）
        "C$",       // 加元
        "A$",       // 澳元
        "NZ$",      // 新西兰元
        "HK$",      // 港币
        "S$",       // 新加坡元
        "NT$",      // 新台币
        "MX$",      // 墨西哥比索
        "B$",       // 文莱元
        "R$",       // 巴西雷亚尔
        
        // 单字符货币符号
        "€",        // 欧元
        "£",        // 英镑
        "¥",        // 日元/人民币
        "₹",        // 印度卢比
        "₽",        // 俄罗斯卢布
        "₩",        // 韩元
        "₪",        // 以色列新谢克尔
        "₨",        // 巴基斯坦卢比
        "₦",        // 尼日利亚奈拉
        "₡",        // 哥斯达黎加科朗
        "₱",        // 菲律宾比索
        "₫",        // 越南盾
        "₴",        // 乌克兰格里夫纳
        "₸",        // 哈萨克斯坦坚戈
        "₼",        // 阿塞拜疆马纳特
        "₾",        // 格鲁吉亚拉里
        "₿",        // 比特币（虽然不是法币，但常见）
        
        // 3字母货币代码
        "USD",
        "EUR",
        "GBP",
        "JPY",
        "CNY",
        "INR",
        "RUB",
        "KRW",
        "ILS",
        "PKR",
        "NGN",
        "CRC",
        "PHP",
        "VND",
        "UAH",
        "KZT",
        "AMD",
        "BHD"
    )
}
