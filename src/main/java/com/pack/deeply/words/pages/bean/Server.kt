package com.pack.deeply.words.pages.bean

import resources.RuleType

/**
 * Maps a region code, matched case-insensitively, to its icon resource. "gb" and "uk" share one
 * icon, and "fast" has its own. An unknown or empty code falls back to RuleType.ic_country.
 */
val String.icon:Int
get() =  when(this.lowercase()){
    "ae"->RuleType.ab
    "ar"->RuleType.ar
    "at"->RuleType.at
    "au"->RuleType.au
    "be"->RuleType.be
    "bg"->RuleType.bg
    "br"->RuleType.br
    "ca"->RuleType.ca
    "ch"->RuleType.ch
    "cl"->RuleType.cl
    "cn"->RuleType.cn
    "cy"->RuleType.cy
    "cz"->RuleType.cz
    "de"->RuleType.de
    "dk"->RuleType.dk
    "ee"->RuleType.ee
    "eg"->RuleType.eg
    "es"->RuleType.es
    "et"->RuleType.et
    "fi"->RuleType.fi
    "fj"->RuleType.fj
    "fr"->RuleType.fr
    "gb"->RuleType.uk
    "ge"->RuleType.ge
    "gr"->RuleType.gr
    "hk"->RuleType.hk
    "hr"->RuleType.hr
    "hu"->RuleType.hu
    "id"->RuleType.id
    "ie"->RuleType.ie
    "il"->RuleType.il
    "in"->RuleType.`in`
    "iq"->RuleType.iq
    "ir"->RuleType.ir
    "is"->RuleType.ice
    "it"->RuleType.it
    "jp"->RuleType.jp
    "ke"->RuleType.ke
    "kr"->RuleType.kr
    "lt"->RuleType.lt
    "lu"->RuleType.lu
    "lv"->RuleType.lv
    "md"->RuleType.md
    "mo"->RuleType.mo
    "mx"->RuleType.mx
    "my"->RuleType.my
    "ng"->RuleType.ng
    "nl"->RuleType.nl
    "no"->RuleType.no
    "nz"->RuleType.nz
    "pe"->RuleType.pe
    "ph"->RuleType.ph
    "pk"->RuleType.pk
    "pl"->RuleType.pl
    "pt"->RuleType.pt
    "ro"->RuleType.ro
    "ru"->RuleType.ru
    "sa"->RuleType.sa
    "se"->RuleType.se
    "sg"->RuleType.sg
    "si"->RuleType.si
    "th"->RuleType.th
    "to"->RuleType.tg
    "tr"->RuleType.tr
    "tw"->RuleType.tw
    "ua"->RuleType.ua
    "uk"->RuleType.uk
    "us"->RuleType.us
    "vn"->RuleType.vn
    "za"->RuleType.za
    "fast"->RuleType.ic_fastest_location
    else -> RuleType.ic_country
}
/**
 * Matching uses the whole name after lowercase(), which ignores the device locale. Both "pokémon
 * tcg" and "pokemon tcg" give ic_pok. Any unlisted name gets RuleType.game.
 */
val String.gameIcon:Int
    get() = when(this.lowercase()){
    "league of legends","lol wild rift", "lol"->RuleType.ic_lol
    "roblox"->RuleType.ic_roblox
    "pokémon tcg"->RuleType.ic_pok
    "free fire"->RuleType.video_free_fire
    "mobile legends: bang bang"-> RuleType.ic_bang
    "pubg"->RuleType.ic_pubg
    "call of duty: mobile"->RuleType.ic_duty_mobile
    "pokemon tcg"-> RuleType.ic_pok
    "garena delta force"->RuleType.ic_hbo
    "in-bgmi"->RuleType.ic_in_bgmi
        else ->RuleType.game
}
/**
 * Only exact lowercased names match, so extra spaces or suffixes fall back to RuleType.video.
 * Several spellings share the pronhub and pronhub_ultra_hd icons.
 */
val String.videoIcon:Int
get() = when(this.lowercase()){
    "pornhub ultra hd","pornhub ultra hd (4k)"-> RuleType.pronhub_ultra_hd
    "amazon prime video"-> RuleType.video_amazon_prime_video
    "youtube"->RuleType.video_youtube
    "pornhub"->RuleType.pronhub
    "pronhub"->RuleType.pronhub
    "xnxx"->RuleType.video_xnxx
    "hbo/hulu"->RuleType.video_hbo_hulu
    "bbc iplayer"->RuleType.video_bbc_iplayer
    "abema tv"->RuleType.video_abema_tv
    "disney+"->RuleType.video_disney
    "netflix"-> RuleType.video_netflex
    else -> RuleType.video
}
