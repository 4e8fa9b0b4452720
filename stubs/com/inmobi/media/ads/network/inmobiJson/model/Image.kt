// Stand-in for an ad SDK's model of a native ad's image (the SDK is in no served artifact and not
// in the build; nothing in the program creates one): only the type, which a click handler is
// handed with its view.
package com.inmobi.media.ads.network.inmobiJson.model

class Image
