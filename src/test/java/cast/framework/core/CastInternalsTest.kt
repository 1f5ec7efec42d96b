/*
 * Under Robolectric, checks three internal Cast pieces. A CastOptions written to a Parcel and read
 * back through CastOptionsCreator keeps every field that was set. AttributeIds holds 27 strictly
 * ascending ids, and TypedRegistration keeps its callback and type and serves as its own binder.
 * MessageSerializer writes an AnalyticsEvent as protobuf wire data that ProtoInputStream can walk
 * field by field.
 */
package cast.framework.core

import android.content.Context
import android.os.Parcel
import android.util.proto.ProtoInputStream
import android.util.proto.ProtoStream
import castsession.AnalyticsEvent
import castsession.AnalyticsHeader
import castsession.ApiUsageReport
import com.google.android.gms.cast.LaunchOptions
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.internal.cast.zzjg
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CastInternalsTest {

    @Test
    fun optionsProviderReturnsOptionsParsedByTheCreator() {
        val parcel = Parcel.obtain()
        CastOptions.Builder().setReceiverApplicationId("CC1AD845").setSupportedNamespaces(listOf("urn:x-cast:podcasts"))
            .setStopReceiverApplicationWhenEndingSession(true).setLaunchOptions(LaunchOptions.Builder().setRelaunchIfRunning(true).build())
            .setResumeSavedSession(false).setEnableReconnectionService(false).setVolumeDeltaBeforeIceCreamSandwich(0.25)
            .build().writeToParcel(parcel, 0)
        val provider = object : CastOptionsProvider {
            override fun getCastOptions(context: Context): CastOptions {
                // Rewinds the shared parcel on each call, because writeToParcel leaves the
                // position at the end and the creator reads from the current position.
                parcel.setDataPosition(0)
                return CastOptionsCreator().createFromParcel(parcel) as CastOptions
            }

            override fun getAdditionalSessionProviders(context: Context) = emptyList<SessionProvider>()
        }
        val options = provider.getCastOptions(RuntimeEnvironment.getApplication())
        assertEquals("CC1AD845", options.receiverApplicationId)
        assertEquals(listOf("urn:x-cast:podcasts"), options.supportedNamespaces)
        assertTrue(options.stopReceiverApplicationWhenEndingSession && options.launchOptions.relaunchIfRunning)
        assertFalse(options.resumeSavedSession || options.enableReconnectionService)
        assertEquals(0.25, options.volumeDeltaBeforeIceCreamSandwich, 0.0)
        // A position equal to dataSize shows that the creator consumed exactly the bytes written.
        assertEquals(parcel.dataSize(), parcel.dataPosition())
    }

    @Test
    fun attributeIdsAndTypedRegistrations() {
        assertEquals(27, AttributeIds.attributeIds.size)
        // zipWithNext pairs each id with the next one; a < b on every pair means the ids are
        // sorted with no duplicates.
        assertTrue(AttributeIds.attributeIds.toList().zipWithNext().all { (a, b) -> a < b })
        val callback = object : TypedCallback<CastSession> {}
        val registration = TypedRegistration(callback, CastSession::class.java)
        assertSame(callback, registration.callback)
        assertSame(CastSession::class.java, registration.type)
        assertSame(registration, registration.asBinder())
    }

    @Test
    fun messageSerializerRoundTripsAnEvent() {
        // Values are set through static setters on the builder's message, and build() then yields
        // the header.
        val header = AnalyticsHeader.newBuilder().also { AnalyticsHeader.setAppId(it.message as AnalyticsHeader, "app"); AnalyticsHeader.setInstanceId(it.message as AnalyticsHeader, "instance-1") }.build() as AnalyticsHeader
        val features = zzjg.values().take(2)
        val report = ApiUsageReport.newBuilder().also { ApiUsageReport.addAllFeatures(it.message as ApiUsageReport, features); ApiUsageReport.setHeader(it.message as ApiUsageReport, header) }.build() as ApiUsageReport
        val event = AnalyticsEvent.newBuilder().also { AnalyticsEvent.setReport(it.message as AnalyticsEvent, report) }.build()

        val input = ProtoInputStream(MessageSerializer.INSTANCE.serialize(event) as ByteArray)
        val numbers = mutableListOf<Int>()
        val strings = mutableListOf<String>()
        // At top level the event has field number 1, which holds the report as a nested message.
        assertEquals(1, input.nextField())
        // start returns a token that end later takes to leave the nested message; between the two,
        // nextField walks only the report's own fields.
        val reportToken = input.start(field(ProtoStream.FIELD_TYPE_MESSAGE, 1))
        while (input.nextField() != ProtoInputStream.NO_MORE_FIELDS) {
            // Inside the report, field 1 repeats once per feature as an int32. Any other field is
            // read as the header message at field 2, and all of the header's fields are read as
            // strings.
            if (input.fieldNumber == 1) {
                numbers += input.readInt(field(ProtoStream.FIELD_TYPE_INT32, 1))
            } else {
                val headerToken = input.start(field(ProtoStream.FIELD_TYPE_MESSAGE, 2))
                while (input.nextField() != ProtoInputStream.NO_MORE_FIELDS) {
                    strings += input.readString(field(ProtoStream.FIELD_TYPE_STRING, input.fieldNumber))
                }
                input.end(headerToken)
            }
        }
        input.end(reportToken)
        // Nothing else follows the report at top level.
        assertEquals(ProtoInputStream.NO_MORE_FIELDS, input.nextField())
        assertEquals(features.map { it.zzfw() }, numbers)
        assertEquals(listOf("app", "instance-1"), strings)
    }

    /**
     * Builds the field id that ProtoInputStream expects by OR-ing the wire type, the single-count
     * flag and the field number; for example, field(FIELD_TYPE_STRING, 2) selects string field 2.
     */
    private fun field(type: Long, number: Int) = type or ProtoStream.FIELD_COUNT_SINGLE or number.toLong()
}
