package com.evtatec.nebo.editing

class StylusDoubleTapReceiverFactory {
    companion object {
        // Loads the implementation by reflection; returns null when it is unavailable
        @JvmStatic
        fun create(): IStylusDoubleTapReceiver? {
            var r: IStylusDoubleTapReceiver? = null
            try {
                // Needs a public no-argument constructor and the interface type; a missing class,
                // missing constructor or wrong type all yield null.
                r =
                    Class.forName("com.evtatec.nebo.editing.StylusDoubleTapReceiverImpl").getConstructor()
                        .newInstance() as IStylusDoubleTapReceiver
            } catch (e: Exception) {
            }
            return r
        }
    }
}
