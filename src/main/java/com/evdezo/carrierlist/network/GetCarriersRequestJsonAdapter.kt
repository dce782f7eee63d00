/*
 * Converts GetCarriersRequest to and from a JSON object with Moshi. fromJson matches each key
 * against a fixed name table, decodes its value with a delegate adapter for that type, and records
 * which keys appeared in a bitmask. It then calls the class's default-argument constructor through
 * reflection, so absent keys take their declared defaults. toJson writes the fifteen serialized
 * properties in a fixed order and leaves out filterType and realTrackEnabled.
 */
package com.evdezo.carrierlist.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.evdezo.base_module.model.BaseModel
import com.evdezo.carrierlist.factories.CarriersListFilterType
import com.evdezo.transactions_api_module.enums.EnumCarrierStatus
import java.lang.reflect.Constructor

public class GetCarriersRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetCarriersRequest>() {
  /**
   * selectName returns a key's index in this list, so this order must match the branches in
   * fromJson. Matching is exact and case-sensitive, so a lower-case "partnerKeys" falls into the
   * unknown-name branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("area", "basicInfo", "city",
      "createdByApps", "paging", "plate", "PartnerKeys", "shipperEntities", "state", "tags",
      "vehicleType", "accountsKeys", "carrierPhone", "query", "selectedOrganizationCarriers")

  /**
   * Delegates are shared by properties of the same type, so this one also serves city and
   * vehicleType; the last argument is a property name used for error reporting.
   */
  private val nullableBaseModelAdapter: JsonAdapter<BaseModel?> =
      moshi.adapter(BaseModel::class.java, emptySet(), "area")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "basicInfo")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
          "createdByApps")

  /**
   * This is the only delegate typed non-null, since paging is the only serialized property that
   * cannot hold null.
   */
  private val pagingAdapter: JsonAdapter<Paging> = moshi.adapter(Paging::class.java, emptySet(),
      "paging")

  private val nullableListOfBaseModelAdapter: JsonAdapter<List<BaseModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BaseModel::class.java), emptySet(),
          "shipperEntities")

  private val nullableEnumCarrierStatusAdapter: JsonAdapter<EnumCarrierStatus?> =
      moshi.adapter(EnumCarrierStatus::class.java, emptySet(), "accountStates")

  /**
   * Caches the reflective constructor across calls; two threads may both look it up, and each
   * stores an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<GetCarriersRequest>? = null

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("GetCarriersRequest").append(')') }

  /**
   * Keys may arrive in any order. If a key repeats, the later value wins. An explicit JSON null is
   * kept as null for every property except paging.
   */
  public override fun fromJson(reader: JsonReader): GetCarriersRequest {
    var area: BaseModel? = null
    var basicInfo: String? = null
    var city: BaseModel? = null
    var createdByApps: List<String>? = null
    var paging: Paging? = null
    var plate: String? = null
    var partnerKeys: List<String>? = null
    var shipperEntities: List<BaseModel>? = null
    var accountStates: EnumCarrierStatus? = null
    var tags: List<String>? = null
    var vehicleType: BaseModel? = null
    var accountsKeys: List<String>? = null
    var carrierPhone: String? = null
    var query: String? = null
    var selectedOrganizationCarriers: List<String>? = null
    // Each bit starts set, meaning "use the constructor default". A key that is read clears its
    // bit; bit 0 is area, bit 14 is selectedOrganizationCarriers. Bits 15 and 16 stay set, so filterType and
    // realTrackEnabled always take their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          area = nullableBaseModelAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          basicInfo = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          city = nullableBaseModelAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          createdByApps = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          paging = pagingAdapter.fromJson(reader)
          // A present but null paging raises an error naming its path. An absent paging leaves bit
          // 4 set and gets Paging().
          if (paging == null) {
              throw Util.unexpectedNull("paging", "paging", reader)
          }
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          plate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          partnerKeys = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          shipperEntities = nullableListOfBaseModelAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          accountStates = nullableEnumCarrierStatusAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          tags = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          vehicleType = nullableBaseModelAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          accountsKeys = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          carrierPhone = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          query = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          selectedOrganizationCarriers = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Parameters are the seventeen properties in declaration order, then the Int mask and a
    // DefaultConstructorMarker. This is the shape Kotlin gives the constructor that fills default
    // arguments. A mismatch makes getDeclaredConstructor throw NoSuchMethodException.
    val localConstructor: Constructor<GetCarriersRequest> = constructorRef ?:
        GetCarriersRequest::class.java.getDeclaredConstructor(BaseModel::class.java, String::class.java,
        BaseModel::class.java, List::class.java, Paging::class.java, String::class.java,
        List::class.java, List::class.java, EnumCarrierStatus::class.java, List::class.java,
        BaseModel::class.java, List::class.java, String::class.java, String::class.java,
        List::class.java, CarriersListFilterType::class.java, Boolean::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
      }
    // For each set bit, the constructor ignores the argument passed and uses the default, so the
    // null and false passed for the transient properties never reach the object. Example: for
    // {"plate":"A1","paging":{}}, bits 4 and 5 clear, mask0 becomes 0xffffffcf, and everything
    // else defaults.
    return localConstructor.newInstance(
      area,
      basicInfo,
      city,
      createdByApps,
      paging,
      plate,
      partnerKeys,
      shipperEntities,
      accountStates,
      tags,
      vehicleType,
      accountsKeys,
      carrierPhone,
      query,
      selectedOrganizationCarriers,
      null,
      false,
      mask0,
      null,
    )
  }

  /**
   * Each name is written even when its value is null; whether null pairs appear depends on the
   * writer's serializeNulls setting. Reading this output back resets filterType to All and
   * realTrackEnabled to false.
   */
  public override fun toJson(writer: JsonWriter, value: GetCarriersRequest?) {
    if (value == null) {
        throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("area")
    nullableBaseModelAdapter.toJson(writer, value.area)
    writer.name("basicInfo")
    nullableStringAdapter.toJson(writer, value.basicInfo)
    writer.name("city")
    nullableBaseModelAdapter.toJson(writer, value.city)
    writer.name("createdByApps")
    nullableListOfStringAdapter.toJson(writer, value.createdByApps)
    writer.name("paging")
    pagingAdapter.toJson(writer, value.paging)
    writer.name("plate")
    nullableStringAdapter.toJson(writer, value.plate)
    writer.name("PartnerKeys")
    nullableListOfStringAdapter.toJson(writer, value.partnerKeys)
    writer.name("shipperEntities")
    nullableListOfBaseModelAdapter.toJson(writer, value.shipperEntities)
    writer.name("state")
    nullableEnumCarrierStatusAdapter.toJson(writer, value.accountStates)
    writer.name("tags")
    nullableListOfStringAdapter.toJson(writer, value.tags)
    writer.name("vehicleType")
    nullableBaseModelAdapter.toJson(writer, value.vehicleType)
    writer.name("accountsKeys")
    nullableListOfStringAdapter.toJson(writer, value.accountsKeys)
    writer.name("carrierPhone")
    nullableStringAdapter.toJson(writer, value.carrierPhone)
    writer.name("query")
    nullableStringAdapter.toJson(writer, value.query)
    writer.name("selectedOrganizationCarriers")
    nullableListOfStringAdapter.toJson(writer, value.selectedOrganizationCarriers)
    writer.endObject()
  }
}
