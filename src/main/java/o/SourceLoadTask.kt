/*
 * Chooses where a meeting's participant list comes from and hands the first loaded list to the
 * controller. load takes the source loader from the controller's nav doc and builds one flow for
 * the source type. An enum source is loaded as a block. JavaScript and URL sources need the
 * repository's event to build a request path through a class resolved at run time. Cached GET and
 * POST requests start the network load and then read the cache by path, params hash and app id;
 * only the first value is used.
 */
package o

import android.os.SystemClock
import android.text.AndroidCharacter
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.DataSource
import com.prirero.android.modules.meeting.data.MeetingNavDoc
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlin.math.sign
import o.Repository as SourceRepository

/**
 * Loads the data of a meeting's participants source and passes the first result to the controller.
 */
class SourceLoadTask(
    private val controller: MeetingParticipantsController,
    private val docId: String
) {
    /**
     * Suspends until one value arrives or the chosen flow ends. A failed nav doc cast, a failed
     * reflective call, an unknown type or a failed network load propagates to the caller.
     */
    suspend fun load() {
        // Throws if navDoc is null or is not a MeetingNavDoc; if there is no sourceLoader, the
        // load ends quietly without a callback.
        val sourceLoader = (controller.navDoc!! as MeetingNavDoc).participants.sourceLoader
            ?: return
        // Observe the cache and refresh it on start; otherwise request directly and fall back to the cache
        val useCache = true

        // Every branch yields a flow of nullable lists, so the empty, enum and request cases share
        // one type for the firstOrNull call below.
        val dataFlow: Flow<List<Map<String, Any>>?> = when (sourceLoader.dataSource.sourceType) {
            DataSource.Type.Enum -> {
                // The anonymous subclass keeps the full generic type at run time, so the
                // list-of-maps type survives erasure.
                val reference = object : TypeReference<List<Map<String, Any>>>() {}
                flow<List<Map<String, Any>>> { emit(sourceLoader.loadSourceBlock(reference)) }
                    .flowOn(sourceLoader.dispatcher)
            }
            else -> when {
                // Without an event there is nothing to build a request from, so the empty flow
                // makes data null and the controller is not called.
                !sourceLoader.repository.isEventSet -> emptyFlow()
                else -> {
                    val event = sourceLoader.repository.prireRoEvent!!
                    // Rendered once here and shared by the GET and POST loads.
                    val headers = sourceLoader.getRenderedHeaders()
                    val method: String
                    val path: String
                    val params: Map<String, Any>?

                    when (sourceLoader.dataSource.sourceType) {
                        // JavaScript sources always post. The path comes from the resolved class's
                        // read method, given the node url, the event id and the rendered script.
                        DataSource.Type.JavaScript -> {
                            val nodeUrl = event.nodeUrl
                            val eid = event.eid
                            val script = sourceLoader.getRenderedString(sourceLoader.dataSource.jsPath)
                            // The url builder class is resolved at run time and called by reflection
                            path = try {
                                (ClassResolver.resolve(
                                    View.MeasureSpec.makeMeasureSpec(0, 0).toChar(),
                                    ExpandableListView.getPackedPositionForGroup(0).sign + 32,
                                    48 - AndroidCharacter.getMirror('0').code
                                ) as Class<*>)
                                    .getMethod("read", String::class.java, String::class.java, String::class.java)
                                    .invoke(null, nodeUrl, eid, script) as String
                            } catch (e: Throwable) {
                                // Reflection wraps the invoked method's failure in an
                                // InvocationTargetException. Rethrowing its cause surfaces the
                                // real error, and other failures are rethrown as they are.
                                throw e.cause ?: e
                            }
                            params = sourceLoader.getRenderedParams()
                            method = "POST"
                        }
                        DataSource.Type.URL -> {
                            // The method is matched in upper case, so get becomes GET. A null
                            // method matches neither branch, so the method switch throws.
                            method = sourceLoader.dataSource.method?.uppercase() ?: ""
                            val nodeUrl = event.nodeUrl
                            val eid = event.eid
                            // The url builder class is resolved at run time and called by reflection
                            val baseUrl = try {
                                (ClassResolver.resolve(
                                    (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                                    33 - SystemClock.elapsedRealtime().sign,
                                    View.resolveSize(0, 0)
                                ) as Class<*>)
                                    .getMethod("IconCompatParcelizer", String::class.java, String::class.java)
                                    .invoke(null, nodeUrl, eid) as String?
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            // URL sources carry no body params. The rendered source url is
                            // appended straight to the base, so it must carry any separator
                            // itself.
                            path = baseUrl + sourceLoader.getRenderedString(sourceLoader.dataSource.sourceUrl)
                            params = null
                        }
                        else -> throw IllegalStateException("Unknown ds type for: ${sourceLoader.docId} - ${sourceLoader.dataSource.sourceType}")
                    }

                    // Only exact GET or POST is handled; JavaScript sources always reach the POST
                    // branch.
                    when (method) {
                        "GET" -> {
                            val repository = sourceLoader.repository
                            if (useCache) {
                                val appPid = if (repository.isEventSet) repository.prireRoEvent!!.appEIDPID else ""
                                val reference = ListMapTypeRef()
                                // GET lookups use 0 as the params hash, so all GETs for one path
                                // and app id observe the same key. distinctUntilChanged drops
                                // consecutive equal emissions.
                                val cached = repository.database.cacheDao().observe(path, 0, appPid).distinctUntilChanged()
                                // onStart runs the network load before the cache is observed, so
                                // the first cached value is read after the load finishes. If the
                                // load throws, the flow fails and load() throws.
                                ReadFlow(SourceRepository.CachedBodyFlow(cached), reference)
                                    .flowOn(repository.dispatcher)
                                    .onStart { repository.loadDsGet(path, headers, useCache) }
                            } else {
                                val reference = object : TypeReference<List<Map<String, Any>>>() {}
                                flow<List<Map<String, Any>>?> { emit(repository.loadDsGet(path, headers, useCache, reference)) }
                                    .catch {
                                        val appPid = if (repository.isEventSet) repository.prireRoEvent!!.appEIDPID else ""
                                        val cachedReference = object : TypeReference<List<Map<String, Any>>>() {}
                                        val cached = repository.database.cacheDao().observe(path, 0, appPid).distinctUntilChanged()
                                        emit(
                                            ReadFlow(SourceRepository.CachedBodyFlow(cached), cachedReference)
                                                .flowOn(repository.dispatcher)
                                                .firstOrNull()
                                        )
                                    }
                                    .flowOn(repository.dispatcher)
                            }
                        }
                        "POST" -> {
                            val repository = sourceLoader.repository
                            // URL sources leave params null, so they post the prepared form of an
                            // empty map.
                            val requestParams = repository.prepareParams(params ?: emptyMap())
                            if (useCache) {
                                // The hash of the prepared params keeps POSTs to one path with
                                // different bodies apart in the cache lookup.
                                val paramsHash = requestParams.hashCode()
                                val appPid = if (repository.isEventSet) repository.prireRoEvent!!.appEIDPID else ""
                                val reference = object : TypeReference<List<Map<String, Any>>>() {}
                                val cached = repository.database.cacheDao().observe(path, paramsHash, appPid).distinctUntilChanged()
                                // Same shape as the GET cache flow: the POST load runs first, then
                                // the first matching cached body is parsed into a list of maps.
                                ReadFlow(SourceRepository.CachedBodyFlow(cached), reference)
                                    .flowOn(repository.dispatcher)
                                    .onStart { repository.loadDsPost(path, requestParams, headers, useCache) }
                            } else {
                                val reference = object : TypeReference<List<Map<String, Any>>>() {}
                                flow<List<Map<String, Any>>?> { emit(repository.loadDsPost(path, requestParams, headers, useCache, reference)) }
                                    .catch {
                                        val appPid = if (repository.isEventSet) repository.prireRoEvent!!.appEIDPID else ""
                                        val cachedReference = object : TypeReference<List<Map<String, Any>>>() {}
                                        val cached = repository.database.cacheDao()
                                            .observe(path, requestParams.hashCode(), appPid).distinctUntilChanged()
                                        emit(
                                            ReadFlow(SourceRepository.CachedBodyFlow(cached), cachedReference)
                                                .flowOn(repository.dispatcher)
                                                .firstOrNull()
                                        )
                                    }
                            }
                        }
                        else -> throw IllegalStateException("Unknown method type for: ${sourceLoader.docId}")
                    }
                }
            }
        }

        // firstOrNull stops after one value, which ends the otherwise open cache observation. An
        // empty flow gives null.
        val data = dataFlow.firstOrNull()

        // A null result, from an empty flow or a null emission, is dropped without telling the
        // controller.
        data?.let { controller.onParticipantsLoaded(docId, it) }
    }
}

/**
 * True once the repository's event has been set.
 */
private val SourceRepository.isEventSet: Boolean
    get() = try {
        // The value is read only to test it: an unset lateinit property throws
        // UninitializedPropertyAccessException, which is turned into false below.
        prireRoEvent
        true
    } catch (e: UninitializedPropertyAccessException) {
        false
    }
