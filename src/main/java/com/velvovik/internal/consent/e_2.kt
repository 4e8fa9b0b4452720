package com.velvovik.internal.consent

import com.velvovik.internal.services.l_2

/**
 * The simple GDPR platform, for apps without Google's User Messaging Platform. It has no consent
 * form here, so the flow ends with consent unavailable (5).
 */
class e_2 : h_2() {
    override fun run() {
        l_2.d.k(5)
    }
}
