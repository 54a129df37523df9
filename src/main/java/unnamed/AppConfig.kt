package unnamed

import com.jallenia.base.util.MMKVUtil

/** App-wide settings read by the dialogs. */
object AppConfig {
    /** Shows the built-in agreement sentence instead of the string resource (channel 003 only). */
    var fixedAgreementText = false

    fun getBusinessId(): String = MMKVUtil.get("report_id_business_id", "") as String

    fun useFixedAgreementText(): Boolean = fixedAgreementText
}
