package unnamed

/** What an ItemProvider hands out as its source; no caller reads a member of it. */
interface ItemSource
