// Stand-in for a media player's container extractor type under a renamed name (a name in no real
// artifact; the media player is not in the build): the type extractor classes are loaded as.
package extractor

interface ContainerExtractor
