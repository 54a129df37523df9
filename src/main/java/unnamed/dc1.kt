package unnamed

/** Festival tables keyed by Gregorian "month-day": d one festival a day, f further observances. */
object dc1 {
    val d: Map<String, String> = mapOf(
        "1-1" to "元旦节", "2-14" to "情人节", "3-8" to "妇女节", "3-12" to "植树节", "3-15" to "消费者权益日",
        "4-1" to "愚人节", "5-1" to "劳动节", "5-4" to "青年节", "6-1" to "儿童节", "7-1" to "建党节",
        "8-1" to "建军节", "9-10" to "教师节", "10-1" to "国庆节", "12-24" to "平安夜", "12-25" to "圣诞节",
    )
    val f: Map<String, List<String>> = mapOf(
        "3-5" to listOf("学雷锋纪念日"), "4-22" to listOf("世界地球日"), "5-12" to listOf("国际护士节"),
        "6-5" to listOf("世界环境日"), "9-18" to listOf("九·一八事变纪念日"), "12-1" to listOf("世界艾滋病日"),
    )
}
