/*
 * Converts between JSON objects and PromoOfferProductPropertiesModel for Moshi. fromJson walks the
 * object's properties once and matches each name to an index in the options table. It hands each
 * value to an adapter that Moshi supplied at construction and keeps the results in local nullable
 * variables until the object closes, then checks that the required ones are present. toJson writes
 * the four properties in a fixed order through the same adapters, with "default" and "offer"
 * sharing one nested adapter.
 */
package com.jalvivo.bettermeditation.data.promocode.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PromoOfferProductPropertiesModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PromoOfferProductPropertiesModel>() {
  /**
   * The order of these names fixes the indexes 0 to 3 that selectName returns in fromJson, so
   * reordering them without changing the when branches would put values into the wrong variables.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("order", "value", "default",
      "offer")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "order")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "value")

  // Shared by the "default" and "offer" properties.
  private val promoOfferSubscriptionIdContainerModelAdapter:
      JsonAdapter<PromoOfferSubscriptionIdContainerModel> =
      moshi.adapter(PromoOfferSubscriptionIdContainerModel::class.java, emptySet(), "default")

  override fun fromJson(reader: JsonReader): PromoOfferProductPropertiesModel {
    var order: Int? = null
    var value: String? = null
    var default: PromoOfferSubscriptionIdContainerModel? = null
    var offer: PromoOfferSubscriptionIdContainerModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for "order", "default" or "offer" throws at once, while a null "value" is
        // accepted and stored.
        0 -> order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order",
            reader)
        1 -> value = nullableStringAdapter.fromJson(reader)
        2 -> default = promoOfferSubscriptionIdContainerModelAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("default", "default", reader)
        3 -> offer = promoOfferSubscriptionIdContainerModelAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("offer", "offer", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name and the value are both consumed so parsing can go on, so
          // {"order":1,"extra":{}} still yields order 1.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // These checks run only after endObject, so an absent property throws missingProperty, which
    // is a different error from unexpectedNull for an explicit null. An absent "value" simply
    // becomes null.
    return PromoOfferProductPropertiesModel(
        order = order ?: throw Util.missingProperty("order", "order", reader),
        value = value,
        default = default ?: throw Util.missingProperty("default", "default", reader),
        offer = offer ?: throw Util.missingProperty("offer", "offer", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PromoOfferProductPropertiesModel?) {
    // Writing needs a non-null model; a null here fails instead of producing a JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("order")
    intAdapter.toJson(writer, value.order)
    writer.name("value")
    nullableStringAdapter.toJson(writer, value.value)
    writer.name("default")
    promoOfferSubscriptionIdContainerModelAdapter.toJson(writer, value.default)
    writer.name("offer")
    promoOfferSubscriptionIdContainerModelAdapter.toJson(writer, value.offer)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(PromoOfferProductPropertiesModel)"
}
