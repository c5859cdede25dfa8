package o

/** The session tokens' store (AppComponents.tokenStore). */
class TokenStore
