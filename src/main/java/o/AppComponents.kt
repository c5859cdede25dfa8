/*
 * Holds the app's process-wide services as one singleton. initialize opens the encrypted Room
 * database and wires the HTTP reply store, the legal-document managers, the update check, the live
 * player and the lifecycle observer. Most other members are built lazily on first access. One
 * OkHttp client, with cookies, a disk cache, header, retry and auth handling, is shared; variants
 * without redirects or without the authenticator derive from it and back separate Retrofit
 * instances. initialize must finish before database(), appConfig, or anything that reaches them
 * (such as the repository and root detector) is used.
 */
package o

import o.ErrorReporter as CrashReporter

import o.ErrorReporter as ErrorLogger

import o.MainApplication as AppContextHolder

import app.EventRepository as PrireRoRepository
import coil.ImageLoader as Loader
import coil.compose.LocalImageLoader as LocalLoader
import o.HeadersInterceptor as HeaderInterceptor
import o.TokenAuthenticator as AuthenticatorImpl

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import android.content.SharedPreferences
import androidx.compose.runtime.Composable
import androidx.core.content.edit
import androidx.room.Room
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.di.ComponentManager
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.legalrequirements.CachedLegalDocumentsStoreManager
import com.prirero.android.legalrequirements.LegalRequirementsManagerImpl
import core.ApiClient
import java.io.File
import java.net.CookieManager
import java.net.CookiePolicy
import java.security.SecureRandom
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory
import okhttp3.Authenticator
import okhttp3.Cache
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.create

/**
 * Keeps context-derived objects for the life of the process, hence the lint suppression.
 */
@Suppress("StaticFieldLeak")
object AppComponents {

    /**
     * Used both as the name of the encrypted preferences file and as the boolean key inside it.
     */
    private val DB_CLEANED_KEY = "db_cleaned_key"

    /**
     * Null until initialize builds it; database() throws an IllegalStateException while it is
     * null.
     */
    private var database : PrireRoDB? = null

    private lateinit var appConfig : AppConfig
    lateinit var legalRequirementsManager: LegalRequirementsManagerImpl
        private set
    lateinit var cachedLegalDocumentsStoreManager: CachedLegalDocumentsStoreManager
        private set

    fun database() = database ?: error("Injection#initInjection should be called before accessing components.")

    /**
     * A null store gives the JDK's in-memory cookie store, so cookies last only as long as the
     * process; ACCEPT_ALL keeps every cookie a server sets.
     */
    private val cookieManager = CookieManager(null, CookiePolicy.ACCEPT_ALL)

    /** The HTTP client's cookie store (a sync without a QR code empties it first). */
    fun cookieManager(): CookieManager = cookieManager

    val dbMigrator: Migrator = DbMigrator()

    fun initialize(context: Context) {

        // Runs before the Room database is opened below.
        dbMigrator.migrate()

        // Clean the external db folder once
        val cleanedPreferences = encryptedPrefs(DB_CLEANED_KEY)
        if (!cleanedPreferences.getBoolean(DB_CLEANED_KEY, false)) {
            // If external storage gives no folder (null), or the clean throws, the flag stays
            // false and the clean is tried again on the next launch.
            context.getExternalFilesDir("db")
                ?.apply {
                    try {
                        FileCleanerHelper.clean(this)
                        cleanedPreferences.edit {
                            putBoolean(DB_CLEANED_KEY, true)
                        }
                    } catch (e: Exception) {
                        ErrorLogger.log(e)
                    }
                }
        }

        // A missing password and an empty one both count as absent and lead to a new one.
        var key = PrireRoDB.preferences(context).getString("db_password_prefs", "") ?: ""
        if (key.isEmpty()) {
            val preferencesManager = PrireRoDB.preferences(context)
            val generator = SecureRandom()
            val randoms = StringBuilder(20)
            // Each of the 20 characters is drawn by an index from 0 to 61 into the 62-character
            // alphabet; for example, index 10 gives 'A'.
            for (i in 0 until 20) {
                randoms.append("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"[generator.nextInt(62)])
            }
            key = randoms.toString()

            // The key is saved once and read back on every later launch; a different key would not
            // open the database file already encrypted with this one.
            preferencesManager.edit {
                putString("db_password_prefs", key)
            }
        }

        // SQLCipher's SupportFactory opens the file with the key's bytes; the three migrations let
        // Room step existing files up from older schema versions.
        database = Room
            .databaseBuilder(context, PrireRoDB::class.java, "PrireRoDb")
            .addMigrations(PrireRoDB.firstMigration(), PrireRoDB.secondMigration(), PrireRoDB.thirdMigration())
            .openHelperFactory(SupportFactory(SQLiteDatabase.getBytes(key.toCharArray())))
            .build()
        // The data loaders' HTTP client keeps its replies in the database's `responses` table.
        val dao = database().prireRoDao()
        // Must follow the database assignment, since database() throws while it is null.
        Providers.apiClient = ApiClient(okHttpClient, object : ApiClient.ResponseStore {
            override fun getResponses(endPoint: String?, paramsHash: Int, appEIDPID: String?) = dao.getResponses(endPoint, paramsHash, appEIDPID)
            override suspend fun insertResponse(response: CachedResponse) = dao.insertResponse(response)
        })
        // The requirements manager reads through this cached store, so the store is created first.
        cachedLegalDocumentsStoreManager = CachedLegalDocumentsStoreManager(encryptedPrefs("cached_legal_documents"))
        legalRequirementsManager = LegalRequirementsManagerImpl(cachedStoreManager = cachedLegalDocumentsStoreManager)

        // Touching okHttpClient here builds the lazy client, with its interceptors, authenticator
        // and disk cache.
        UpdateChecker.check(context, okHttpClient, scope)

        appConfig = AppConfig.getInstance(context)

        // The app-wide services follow the app to the foreground and back (ComponentManager, the process's
        // lifecycle observer); going to the background pauses the live player, which is set up here.
        LivePlayerRepository.setup(context)
        // Lifecycle observers must be added on the main thread, so initialize has to run there.
        ProcessLifecycleOwner.get().lifecycle.addObserver(componentManager)
    }

    @JvmStatic
    fun encryptedPrefs(
            fileName: String
    ): SharedPreferences = AppServices.encryptedPrefs(fileName)

    /**
     * Each call builds a new component; nothing here keeps it.
     */
    @JvmStatic
    fun createComponent(): AppComponent = AppComponentFactory.create(AppComponentDependencies())

    // Loader from the composition, rebuilt on the shared HTTP client
    @Composable
    fun loader(): Loader = LocalLoader.current
            .newBuilder()
            .okHttpClient(okHttpClient)
            .build()

    /**
     * Logs any exception a coroutine in scope leaves uncaught instead of letting it reach the
     * default handler.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        ErrorLogger.log(throwable)
    }

    /**
     * SupervisorJob keeps one failing child from cancelling the others; children start on the main
     * thread unless they switch dispatcher.
     */
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob() + exceptionHandler)

    /**
     * Needs the application context from AppContextHolder at first access; caps the on-disk cache
     * at 100 * 1024 * 1024 = 104,857,600 bytes.
     */
    private val httpCache by lazy {
        val networkCacheSize = 100L * 1024 * 1024 // 100 MiB
        val cacheDirectory = File(AppContextHolder.get().cacheDir, "http_cache")
        Cache(cacheDirectory, networkCacheSize)
    }

    /**
     * Application interceptors run in the order added, so headers are set before the retry
     * interceptor; the network interceptor sees only requests that reach the network, not cache
     * hits. Redirects are followed only within the same scheme, as https-to-http and http-to-https
     * ones are refused.
     */
    val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor(HeaderInterceptor())
            .addNetworkInterceptor(NetworkHeaderInterceptor())
            .eventListenerFactory(TimingEventListener.Factory())
            .cookieJar(JavaNetCookieJar(cookieManager))
            .addInterceptor(RetryInterceptor())
            .authenticator(AuthenticatorImpl())
            .followSslRedirects(false)
            .followRedirects(true)
            .cache(httpCache)
            .build()
    }

    /**
     * Base for every Retrofit instance here; the derived ones keep its base URL and converter.
     */
    private val mainRetrofit by lazy {
        Retrofit.Builder()
                .baseUrl("https://www.eventapp.example/")
                .client(okHttpClient)
                .addConverterFactory(PrireRoRepository.converter())
                .build()
    }

    // Retrofit without authenticator
    private val retrofitNoAuth by lazy {
        // newBuilder keeps the shared pool, cache, cookies and interceptors and drops only the
        // authenticator, so a 401 reaches the caller without a retry.
        mainRetrofit.newBuilder()
                .client(okHttpClient
                        .newBuilder()
                        .authenticator(Authenticator.NONE)
                        .build())
                .build()
    }

    /**
     * Redirect responses come back as they are, for the auth repository to read.
     */
    private val noRedirectClient by lazy {
        okHttpClient.newBuilder()
            .followRedirects(false)
            .build()
    }

    private val noRedirectRetrofit by lazy {
        mainRetrofit.newBuilder()
            .client(noRedirectClient)
            .build()
    }

    val authRepository by lazy {
        AuthRepository(noRedirectRetrofit.create())
    }

    /**
     * Calls database(), so a first access before initialize throws; lazy then tries again on the
     * next access.
     */
    private val prireRoRepository by lazy {
        PrireRoRepository(
                mainRetrofit.create(), database()
        )
    }
    val localCache: CacheStore by lazy {
        LocalCache()
    }

    val fileCleaner: StorageCleaner by lazy {
        FileCleaner()
    }

    val scriptsApi by lazy {
        ScriptsApi(prireRoRepository)
    }

    val scriptsCache by lazy {
        ScriptsCache(prireRoRepository)
    }

    val crashReporter by lazy {
        CrashReporter()
    }

    val serverConfig by lazy {
        ServerConfig()
    }

    val tokenStore by lazy {
        TokenStore()
    }

    val profileStore: ProfileProvider by lazy {
        ProfileStore()
    }

    val userRepository by lazy {
        UserRepository()
    }

    val deviceInfo by lazy {
        DeviceInfo
    }

    val sessionHolder: SessionProvider by lazy {
        SessionHolder()
    }

    val legacyApi by lazy {
        mainRetrofit.create<LegacyApi>()
    }

    val plainApi by lazy {
        mainRetrofit.create<PlainApi>()
    }

    /** The open event as the analytics services read it (null while none is open). */
    fun eventHolder(): SessionConfig = SessionConfig(AppServices::currentEvent)

    /**
     * Registered as the process lifecycle observer in initialize, which creates it there if
     * nothing touched it before.
     */
    val componentManager by lazy {
        ComponentManager()
    }

    val contrastModeHelper by lazy {
        ContrastModeHelper.instance
    }

    val appScriptsExecutor by lazy {
        AppServices.appScriptsExecutor()
    }

    /**
     * Reads appConfig, a lateinit set in initialize, so a first access before that throws; its
     * Retrofit service uses the client without the authenticator.
     */
    val rootDetector: RootChecker by lazy {
        RootDetector(prireRoRepository, retrofitNoAuth.create(), appConfig)
    }
}
