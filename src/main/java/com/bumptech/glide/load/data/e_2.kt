package com.bumptech.glide.load.data

/** Fetches the data a model stands for. */
typealias e_2 = DataFetcher<*>
