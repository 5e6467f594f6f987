package com.evtatec.nebo.banner

// Listed from highest to lowest priority; a higher value means a higher priority.
enum class Priority(val value: Int) {
    /**
     * Comparisons use value, not declaration order or ordinal.
     */
    WARNING(4), FORBIDDEN(3), CORRUPTED(2), MARKETING(1), FEEDBACK(0);
}
