// Stand-in for AppsFlyer's purchase connector Store (com.appsflyer:purchase-connector, not served).
package com.appsflyer.api

enum class Store {
    GOOGLE,
}
