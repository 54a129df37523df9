package unnamed

/** Posted on the EventBus when a page hosted for an activity closes; key is that activity's hashCode. */
data class ActivityClosedEvent(val key: Int)
