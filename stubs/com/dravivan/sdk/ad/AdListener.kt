// Stand-in for the Dravivan ad SDK's AdListener (see StandIn): what every full-screen listener is.
package com.dravivan.sdk.ad

interface AdListener
