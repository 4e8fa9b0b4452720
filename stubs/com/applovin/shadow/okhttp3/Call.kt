// Stand-in for the HTTP client AppLovin's SDK carries under its own package (not in the served
// applovin-sdk): one request's call. Called members only (none).
package com.applovin.shadow.okhttp3

interface Call
