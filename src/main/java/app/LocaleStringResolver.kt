/*
 * Resolves dot-separated keys to display text from nested translation maps, where each leaf is
 * either a plain string or a map from language tag to text. Every lookup goes through resolvePath,
 * which walks the path and, on reaching a language map, picks a language through
 * resolveWithFallback, the event's preferred languages or the device locale. A result equal to the
 * input path means nothing was found, so callers chain further lookups on that comparison. The
 * only stored state is the translations map set by updateTranslations, and currentTranslations
 * swaps in FallbackTranslations while that map is empty.
 */
package app

import android.text.TextUtils
import android.util.Pair
import java.util.Locale

/**
 * 本地化字符串解析器实现类。
 * 处理多语言字符串的解析、本地化切换和模板替换。
 */
class LocaleStringResolver : StringResolver {
    // 本地化翻译数据映射表，存储所有语言的翻译内容
    private var translations: Map<String, Any> = HashMap()

    // 设置本地化翻译数据映射表
    override fun updateTranslations(translations: Map<String, Any>) {
        // Replaces the whole table rather than merging it with earlier translations.
        this.translations = translations
    }

    // 无参数格式化（以一个空数组作为唯一的格式化参数调用getFormattedString）
    override fun getString(template: String?): String {
        return getFormattedString(template, arrayOf<Any>())
    }

    /**
     * 核心方法：路径查找 + 空值处理 + 格式化
     */
    override fun getFormattedString(template: String?, vararg replacements: Any): String {
        // 1. 空值处理 - 如果template是null，返回空字符串
        if (template == null) {
            return ""
        }

        // 2. 核心替换逻辑 - 先尝试在当前翻译表中查找
        val resolved = resolvePath(
            path = template,
            mapping = currentTranslations(),
            localeOverride = null,
            allowEmpty = false
        )

        // 如果在当前翻译表中找到了路径，使用新的模板
        val newTemplate = if (resolved == template) {
            // 如果在当前翻译表中没找到，再尝试在默认翻译中查找
            resolvePath(
                path = template,
                mapping = FallbackTranslations.translations(),
                localeOverride = null,
                allowEmpty = true
            )
        } else {
            // Reached when the current table gave text other than the key itself. In the other
            // branch the fallback lookup passes true, so a language map there is resolved by the
            // device locale instead of the event's languages. If that also fails, the key itself
            // becomes the format pattern, and any text reaching String.format must write a literal
            // percent sign as %%.
            resolved
        }

        // 3. 格式化输出 - 使用String.format进行参数替换
        return String.format(newTemplate, *replacements)
    }

    /**
     * 按"."分隔的路径在映射表中逐层查找；找不到时返回原路径
     */
    private fun resolvePath(
        path: String,
        mapping: Map<String, *>,
        localeOverride: String?,
        allowEmpty: Boolean
    ): String {
        // An empty path yields an empty string, while an empty mapping returns the path so that
        // callers treat it as not found.
        if (TextUtils.isEmpty(path)) return ""
        if (mapping.isEmpty()) return path

        // Example: "menu.title" with {menu: {title: {en: "Home", de: "Start"}}} splits into two
        // segments; i counts the segments still unread, so segments[size - i] steps from the first
        // segment to the last.
        val segments = path.split("\\.".toRegex()).toTypedArray()
        var currentMap: Map<*, *> = mapping
        var leaf: Pair<Map<*, *>?, String?>? = null

        var i = segments.size
        while (i > 0) {
            val key = segments[segments.size - i]
            // A missing key stops the walk with leaf still null, so the path comes back unchanged.
            if (!currentMap.containsKey(key)) {
                break
            }
            val value = currentMap[key]
            if (value is Map<*, *>) {
                currentMap = value
                // A map at the final segment is treated as a language map; in the example, the map
                // under title ends the walk here.
                if (i == 1) {
                    leaf = Pair(currentMap, null)
                    break
                }
            } else {
                // A string ends the walk even before the last segment, so "a.b" with a = "x"
                // returns "x"; any other value type leaves leaf null.
                if (value is String) {
                    leaf = Pair(null, value)
                }
                break
            }
            i--
        }
        if (leaf == null) return path
        val second = leaf.second
        return if (second == null) {
            // 路径指向按语言划分的映射表，需要再选出一种语言
            @Suppress("UNCHECKED_CAST")
            val localized = leaf.first as Map<String, Any>
            // With no locale override, the flag chooses between the event's preferred languages
            // and the device locale; with an override, that tag is matched directly. A null pick
            // makes the path itself the result.
            val resolved = if (localeOverride == null) {
                resolveLocalized(localized, allowEmpty)
            } else {
                resolveWithFallback(localeOverride, localized)
            }
            resolved ?: path
        } else {
            second
        }
    }

    /**
     * 从按语言划分的映射表中选出译文：有活动语言列表且未要求忽略时按其优先级，否则按系统区域
     */
    override fun resolveLocalized(
        mapping: Map<String, Any>,
        localeOverride: Boolean
    ): String? =
        if (preferredLanguages().isNotEmpty() && !localeOverride) {
            // Skipped when the flag is true or no event languages apply, which leaves the choice
            // to the device locale.
            findLocaleMatch(mapping)
        } else {
            resolveFromMap(mapping)
        }

    override fun translate(path: String): String {
        // This is the full lowercased tag, for example "zh-hans-cn", and resolveWithFallback also
        // tries "zh-hans" and "zh" for it.
        val basePath = currentLocaleTag().lowercase(Locale.getDefault())

        // 1. 优先尝试当前翻译表 + 当前区域
        var result = resolvePath(path, currentTranslations(), basePath, false)
        if (result == path) {
            // 2. 尝试默认翻译 + 当前区域
            result = resolvePath(path, FallbackTranslations.translations(), basePath, false)
        }
        if (result == path) {
            // 3. 尝试默认翻译 + 英语
            result = resolvePath(path, FallbackTranslations.translations(), Locale.ENGLISH.language, false)
        }
        // With no override and the flag false, the language comes from the event's preferred list
        // when that list is non-empty, and otherwise from the device locale.
        if (result == path) {
            // 4. 最后按语言优先级在当前翻译表中查找
            result = resolvePath(path, currentTranslations(), null, false)
        }
        return result
    }

    override fun translateIn(path: String, mapping: Map<String, Any>): String {
        val basePath = currentLocaleTag().lowercase(Locale.getDefault())
        // Tries the given mapping with the device tag and then with "en", and only after both fail
        // runs the full translate chain over the stored tables.
        var result = resolvePath(path, mapping, basePath, false)
        if (result == path) {
            result = resolvePath(path, mapping, Locale.ENGLISH.language, false)
        }
        // 如果仍然没有找到，默认回退
        return if (result == path) {
            translate(path)
        } else {
            result
        }
    }

    /**
     * Passes true so that a language map is resolved by the device locale even when an event lists
     * languages.
     */
    override fun lookup(path: String, mapping: Map<String, Any>): String = resolvePath(path, mapping, null, true)

    /**
     * The section must exist in the current table and be a map; otherwise the cast throws.
     */
    @Deprecated("Use find", ReplaceWith("find"))
    @Suppress("UNCHECKED_CAST")
    override fun lookupInSection(path: String, section: String): String =
        resolvePath(path, currentTranslations()[section] as Map<String, Any>, null, false)

    /**
     * defaultValue is used as a section name. The path is looked up first in customMapping, then
     * in the section of that name inside customMapping, then in the same section of the current
     * table.
     */
    @Deprecated("Use find", ReplaceWith("find"))
    override fun lookupWithFallback(path: String, defaultValue: String, customMapping: Map<String, Any>?): String =
        if (customMapping != null && customMapping.isNotEmpty()) {
            val result1 = resolvePath(path, customMapping, null, false)
            if (result1 != path) result1
            else {
                @Suppress("UNCHECKED_CAST")
                val result2 = (customMapping[defaultValue] as? Map<String, Any>)
                    ?.let { resolvePath(path, it, null, false) } ?: path
                if (result2 != path) result2 else lookupInSection(path, defaultValue)
            }
        } else {
            lookupInSection(path, defaultValue)
        }

    /**
     * Requires a map under "static" in the current table; otherwise the cast throws.
     */
    override fun lookupStatic(path: String): String {
        @Suppress("UNCHECKED_CAST")
        val staticMap = currentTranslations()["static"] as Map<String, Any>
        return resolvePath(path, staticMap, null, false)
    }

    /**
     * 带后备机制的多语言解析
     */
    private fun resolveWithFallback(localeTag: String?, map: Map<String, Any>): String? {
        // Example: "zh-hans-cn" tries "zh-hans-cn", then "zh-hans", then "zh", while "de-de" is
        // too short for the middle step and goes straight to "de". The tag needs at least two
        // characters for the last step.
        if (localeTag == null) return null

        // 1. 原始标签
        var key = findKeyIgnoreCase(localeTag, map)

        // 2. 去掉国家部分（如 "zh-hans-cn" -> "zh-hans"）
        if (key == null && localeTag.length > 6) {
            key = findKeyIgnoreCase(localeTag.substring(0, localeTag.length - 3), map)
        }

        // 3. 前两位语言
        if (key == null) {
            key = findKeyIgnoreCase(localeTag.substring(0, 2), map)
        }

        // Values that are not strings are turned into text with toString.
        return key?.let { map[it]?.toString() }
    }
    private fun findKeyIgnoreCase(target: String, map: Map<String, Any>): String? {
        // When keys differ only by case, the first matching key in the map's iteration order wins.
        return map.keys.firstOrNull { it.equals(target, ignoreCase = true) }
    }
    /**
     * 按语言优先级顺序，在翻译映射表中查找第一个存在的语言键并返回对应的译文
     *
     * @param map 翻译映射表，键为语言区域代码，值为对应的翻译内容
     * @return 如果找到匹配的语言则返回对应的翻译内容，否则返回null
     */
    private fun findLocaleMatch(map: Map<String, Any>): String? {
        // preferredLanguages rebuilds its list from EventContext on each call, and languages
        // earlier in that list win.
        for (index in 0..preferredLanguages().size - 1) {
            // 不区分大小写地比较键与当前优先级的语言
            if (map.keys.any { it.equals(preferredLanguages()[index], true) }) {
                return resolveWithFallback(preferredLanguages()[index], map)
            }
        }
        return null
    }

    /**
     * 基于当前Locale自动选择最佳匹配的区域翻译
     */
    private fun resolveFromMap(map: Map<String, Any>): String? {
        val currentLocale = currentLocaleTag()
        val systemLanguage = DeviceLocale.language()

        // 尝试：系统语言 -> 完整区域 -> 去掉国家部分 -> 英语
        val targetLocale = when {
            // The bare system language is tried before the full tag and then the tag without its
            // country ("zh-Hant-TW" -> "zh-Hant"); if none of these keys exists, "en" is used.
            findKeyIgnoreCase(systemLanguage, map) != null -> systemLanguage
            findKeyIgnoreCase(currentLocale, map) != null -> currentLocale
            // This branch keeps the full tag, and resolveWithFallback then drops the country again
            // to reach the key.
            currentLocale.length > 6 && findKeyIgnoreCase(currentLocale.substring(0, currentLocale.length - 3), map) != null -> currentLocale
            else -> Locale.US.language
        }

        // If the map has no "en" key either, the result is null and resolvePath returns the path.
        return resolveWithFallback(targetLocale, map)
    }
    /**
     * 获取当前完整的Locale标签（如 "zh-Hans-CN"）
     */
    private fun currentLocaleTag(): String {
        // The country always comes from Locale.getDefault(), so an empty country gives a tag
        // ending in "-", such as "de-". resolveWithFallback still reaches "de" through its
        // two-letter step.
        var language = DeviceLocale.language()

        // 特殊处理中文
        if (language.equals("zh", ignoreCase = true)) {
            val countryCode = Locale.getDefault().country
            val fullLocale = Locale.getDefault().toLanguageTag()

            language = when {
                // An explicit script in the default locale's tag wins. Without one, Hong Kong,
                // Taiwan and Macau map to Traditional and every other region maps to Simplified,
                // so zh_TW becomes "zh-Hant-TW".
                fullLocale.lowercase(Locale.getDefault()).contains("Hant".lowercase(Locale.getDefault())) -> "zh-Hant" // 繁体
                fullLocale.lowercase(Locale.getDefault()).contains("Hans".lowercase(Locale.getDefault())) -> "zh-Hans" // 简体
                "HK".equals(countryCode, true) || "TW".equals(countryCode, true) ||
                        "MO".equals(countryCode, true) -> "zh-Hant"
                else -> "zh-Hans"
            }
        }

        return "$language-${Locale.getDefault().country}"
    }

    /**
     * 返回活动支持的语言列表（小写），并把最接近当前Locale的语言移到最前面
     * 优先级：完整区域 > 去掉国家部分（中文）或语言部分 > 英语；都不匹配时返回空列表
     */
    private fun preferredLanguages(): List<String> {
        // 从当前活动获取支持的语言列表
        val eventLanguages = EventContext.getInstance().event?.languages
        // 没有活动时没有任何可用的语言
        if (eventLanguages == null) return emptyList()

        // 统一转换为小写形式，便于后续比较
        val languages = eventLanguages.map { it.lowercase(Locale.getDefault()) }.toMutableList()

        // A single event language is returned as it is, whether or not it matches. Example: event
        // languages ["EN", "de", "zh-Hans"] with the tag "zh-hans-cn" have no exact match, so
        // "zh-hans" moves to the front, giving ["zh-hans", "en", "de"].
        var baseLanguage = currentLocaleTag().lowercase(Locale.getDefault())
        // 只有一种语言时直接返回
        if (languages.size == 1) return languages
        // 优先级1: 精确匹配完整区域（如"zh-hans-cn"）
        if (languages.contains(baseLanguage)) {
            languages.remove(baseLanguage)
            // 将baseLanguage添加到languages的最前面
            languages.add(0, baseLanguage)
            return languages
        }
        // Chinese tags have no English step, so an unmatched Chinese tag yields an empty list.
        if (baseLanguage.startsWith("zh")) {
            // 优先级2: 去掉国家部分（如"zh-hans"）
            if (baseLanguage.length > 6) {
                val langOnly = baseLanguage.substring(0, baseLanguage.length - 3)
                if (languages.contains(langOnly)) {
                    languages.remove(langOnly)
                    // 将langOnly添加到languages的最前面
                    languages.add(0, langOnly)
                    return languages
                }
            }
        } else {
            // 优先级2: 匹配语言部分（如"de"）
            val langOnly = baseLanguage.substring(0, 2)
            if (languages.contains(langOnly)) {
                languages.remove(baseLanguage.substring(0, 2))
                // 将两个字符的语言部分添加到languages的最前面
                languages.add(0, baseLanguage.substring(0, 2))
                return languages
            }
            // Example: the tag "fr-fr" with ["en", "de"] finds neither "fr-fr" nor "fr" and
            // returns ["en", "de"].
            if (languages.contains(Locale.ENGLISH.language)) {
                // 优先级3: 英语（"en"）
                languages.remove(Locale.ENGLISH.language)
                // 将Locale.ENGLISH.language添加到languages的最前面
                languages.add(0, Locale.ENGLISH.language)
                return languages
            }
        }
        // An empty list makes resolveLocalized use the device locale instead.
        return emptyList<String>()
    }

    // 当前翻译表为空时使用默认翻译
    override fun currentTranslations(): Map<String, Any> {
        // Checked on every call, so passing an empty map to updateTranslations switches lookups
        // back to the defaults.
        return if (translations.isNotEmpty()) {
            translations
        } else {
            FallbackTranslations.translations()
        }
    }


}
