/*
 * Describes a carousel element by its id, action, configuration and a sequence of items.
 */
package o

import com.prirero.android.models.AppScriptInfo
import model.CarouselConfig

/**
 * The config is also passed on to the parent constructor.
 */
data class CarouselElement(override val id:String, override val action:AppScriptInfo?,
                      val config: CarouselConfig,
                      val data: Sequence<CarouselItem>) : ConfigurableElement(id, action, config)
