package com.pack.deeply.words.pages.bean

import com.pack.deeply.words.R

/**
 * Maps a region code, matched case-insensitively, to its icon resource. "gb" and "uk" share one
 * icon, and "fast" has its own. An unknown or empty code falls back to R.drawable.ic_country.
 */
val String.icon:Int
get() =  when(this.lowercase()){
    "ae"->R.drawable.ab
    "ar"->R.drawable.ar
    "at"->R.drawable.at
    "au"->R.drawable.au
    "be"->R.drawable.be
    "bg"->R.drawable.bg
    "br"->R.drawable.br
    "ca"->R.drawable.ca
    "ch"->R.drawable.ch
    "cl"->R.drawable.cl
    "cn"->R.drawable.cn
    "cy"->R.drawable.cy
    "cz"->R.drawable.cz
    "de"->R.drawable.de
    "dk"->R.drawable.dk
    "ee"->R.drawable.ee
    "eg"->R.drawable.eg
    "es"->R.drawable.es
    "et"->R.drawable.et
    "fi"->R.drawable.fi
    "fj"->R.drawable.fj
    "fr"->R.drawable.fr
    "gb"->R.drawable.uk
    "ge"->R.drawable.ge
    "gr"->R.drawable.gr
    "hk"->R.drawable.hk
    "hr"->R.drawable.hr
    "hu"->R.drawable.hu
    "id"->R.drawable.id
    "ie"->R.drawable.ie
    "il"->R.drawable.il
    "in"->R.drawable.india
    "iq"->R.drawable.iq
    "ir"->R.drawable.ir
    "is"->R.drawable.ice
    "it"->R.drawable.it
    "jp"->R.drawable.jp
    "ke"->R.drawable.ke
    "kr"->R.drawable.kr
    "lt"->R.drawable.lt
    "lu"->R.drawable.lu
    "lv"->R.drawable.lv
    "md"->R.drawable.md
    "mo"->R.drawable.mo
    "mx"->R.drawable.mx
    "my"->R.drawable.my
    "ng"->R.drawable.ng
    "nl"->R.drawable.nl
    "no"->R.drawable.no
    "nz"->R.drawable.nz
    "pe"->R.drawable.pe
    "ph"->R.drawable.ph
    "pk"->R.drawable.pk
    "pl"->R.drawable.pl
    "pt"->R.drawable.pt
    "ro"->R.drawable.ro
    "ru"->R.drawable.ru
    "sa"->R.drawable.sa
    "se"->R.drawable.se
    "sg"->R.drawable.sg
    "si"->R.drawable.si
    "th"->R.drawable.th
    "to"->R.drawable.tg
    "tr"->R.drawable.tr
    "tw"->R.drawable.tw
    "ua"->R.drawable.ua
    "uk"->R.drawable.uk
    "us"->R.drawable.us
    "vn"->R.drawable.vn
    "za"->R.drawable.za
    "fast"->R.drawable.ic_fastest_location
    else -> R.drawable.ic_country
}
/**
 * Matching uses the whole name after lowercase(), which ignores the device locale. Both "pokémon
 * tcg" and "pokemon tcg" give ic_pok. Any unlisted name gets R.drawable.game.
 */
val String.gameIcon:Int
    get() = when(this.lowercase()){
    "league of legends","lol wild rift", "lol"->R.drawable.ic_lol
    "roblox"->R.drawable.ic_roblox
    "pokémon tcg"->R.drawable.ic_pok
    "free fire"->R.drawable.video_free_fire
    "mobile legends: bang bang"-> R.drawable.ic_bang
    "pubg"->R.drawable.ic_pubg
    "call of duty: mobile"->R.drawable.ic_duty_mobile
    "pokemon tcg"-> R.drawable.ic_pok
    "garena delta force"->R.drawable.ic_hbo
    "in-bgmi"->R.drawable.ic_in_bgmi
        else ->R.drawable.game
}
/**
 * Only exact lowercased names match, so extra spaces or suffixes fall back to R.drawable.video.
 * Several spellings share the pronhub and pronhub_ultra_hd icons.
 */
val String.videoIcon:Int
get() = when(this.lowercase()){
    "pornhub ultra hd","pornhub ultra hd (4k)"-> R.drawable.pronhub_ultra_hd
    "amazon prime video"-> R.drawable.video_amazon_prime_video
    "youtube"->R.drawable.video_youtube
    "pornhub"->R.drawable.pronhub
    "pronhub"->R.drawable.pronhub
    "xnxx"->R.drawable.video_xnxx
    "hbo/hulu"->R.drawable.video_hbo_hulu
    "bbc iplayer"->R.drawable.video_bbc_iplayer
    "abema tv"->R.drawable.video_abema_tv
    "disney+"->R.drawable.video_disney
    "netflix"-> R.drawable.video_netflex
    else -> R.drawable.video
}
