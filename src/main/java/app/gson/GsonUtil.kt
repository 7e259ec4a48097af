package app.gson

import cn.garlavik.aq.clock.utils.response.PriceConfig
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

/**
 * Shared Gson set-up. The anonymous TypeToken keeps the element type, so list items parse as
 * PriceConfig rather than as maps.
 */
object GsonUtil {

  /**
   * The app's one Gson; fields marked ExcludedField are left out.
   */
  val gson: Gson = GsonBuilder().setExclusionStrategies(AnnotationExclusionStrategy()).create()

  /**
   * 解析价格列表
   */
  fun parsePriceConfig(json: String): List<PriceConfig>? =
      gson.fromJson(json, object : TypeToken<List<PriceConfig>>() {}.type)
}
