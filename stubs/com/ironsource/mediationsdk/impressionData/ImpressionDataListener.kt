// Stand-in for the ironSource SDK's ImpressionDataListener (com.ironsource.mediationsdk.impressionData),
// which is not served here: a listener for an ad's impression data. Only its type is used.
package com.ironsource.mediationsdk.impressionData

interface ImpressionDataListener
