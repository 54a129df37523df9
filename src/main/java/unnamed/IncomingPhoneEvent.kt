package unnamed

/**
 * @param isRingingState true:响铃，false：空闲状态
 * @param phoneNumber   响铃状态下的电话号码，空闲状态下为空字符串
 */
data class IncomingPhoneEvent(
    val isRingingState: Boolean,
    val phoneNumber: String = ""
)
