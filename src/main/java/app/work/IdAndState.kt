package app.work

import androidx.work.D_2

data class IdAndState(
    @JvmField var id: String,
    @JvmField var state: D_2
)
