// Stand-in for the UMP SDK's ConsentRequestParameters (see ConsentInformation).
package com.google.android.ump

class ConsentRequestParameters private constructor() {
    class Builder {
        fun build(): ConsentRequestParameters = ConsentRequestParameters()
    }
}
