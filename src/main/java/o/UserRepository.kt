package o

/** The user's data (AppComponents.userRepository). */
class UserRepository
