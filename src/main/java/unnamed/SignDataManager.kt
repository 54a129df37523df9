package unnamed

import com.jallenia.base.util.MMKVUtil
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** How often the user has earned on one day. */
data class SignBean(val signCount: Int?)

/**
 * The day's earn count, kept per day under "sign_<yyyyMMdd>". Ten earns make a full day, so each
 * one is 10 % of the day's progress.
 */
object SignDataManager {
    const val DAILY_LIMIT = 10

    fun getSignKey(): String = "sign_" + SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())

    fun getSignBean(key: String): SignBean = SignBean(MMKVUtil.get(key, 0) as Int)

    fun saveSignBean(key: String, bean: SignBean) {
        MMKVUtil.save(key, bean.signCount ?: 0)
    }

    /** Percent of the day's earns used, 0 to 100. */
    fun getProgress(): Double =
        ((getSignBean(getSignKey()).signCount ?: 0).coerceIn(0, DAILY_LIMIT) * 100.0 / DAILY_LIMIT)

    /** At most two decimals, none when whole: 70.0 gives "70", 12.5 gives "12.5". */
    fun formatAmount(amount: Double): String = DecimalFormat("0.##").format(amount)
}
