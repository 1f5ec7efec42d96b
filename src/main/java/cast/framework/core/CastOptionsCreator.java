/*
 * Rebuilds cast options from a parcel in the safe-parcel layout. It reads the header to find where
 * this object's data ends, then reads tagged fields until that position and hands the collected
 * values to a factory. Any field absent from the parcel keeps its default of null, 0.0 or false.
 */
package cast.framework.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class CastOptionsCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // This is the end position of this object's data in the parcel, not a count; both the loop
        // and the final check are bounded by it.
        int number = SafeParcelReader.validateObjectHeader(parcel);
        String receiverApplicationId = null;
        ArrayList<String> supportedNamespaces = null;
        LaunchOptions launchOptions = null;
        CastMediaOptions castMediaOptions = null;
        double volume = 0.0;
        boolean stopReceiverApplication = false;
        boolean resume = false;
        boolean enableMediaSession = false;
        boolean supportsAudioOutput = false;

        while (parcel.dataPosition() < number) {
            int id = parcel.readInt();
            // Only the low 16 bits of each header select the field. For example, a header of
            // 0x00040004 casts to 4 and is read as stopReceiverApplication. The full header is
            // still passed to each reader.
            switch ((char) id) {
                case 2:
                    receiverApplicationId = SafeParcelReader.createString(parcel, id);
                    break;
                case 3:
                    supportedNamespaces = SafeParcelReader.createStringList(parcel, id);
                    break;
                case 4:
                    stopReceiverApplication = SafeParcelReader.readBoolean(parcel, id);
                    break;
                case 5:
                    launchOptions = SafeParcelReader.createParcelable(parcel, id, LaunchOptions.CREATOR);
                    break;
                case 6:
                    resume = SafeParcelReader.readBoolean(parcel, id);
                    break;
                case 7:
                    castMediaOptions = SafeParcelReader.createParcelable(parcel, id, CastMediaOptions.CREATOR);
                    break;
                case 8:
                    enableMediaSession = SafeParcelReader.readBoolean(parcel, id);
                    break;
                case 9:
                    volume = SafeParcelReader.readDouble(parcel, id);
                    break;
                case 10:
                    supportsAudioOutput = SafeParcelReader.readBoolean(parcel, id);
                    break;
                default:
                    // Unknown ids are skipped rather than rejected, so parcels carrying extra
                    // fields still decode.
                    SafeParcelReader.skipUnknownField(parcel, id);
            }
        }
        // Throws if reading stopped anywhere other than the end position, for example when a field
        // ran past it.
        SafeParcelReader.ensureAtEnd(parcel, number);
        // Arguments follow the field-id order from 2 through 10; keep that in line with the
        // factory's parameters when adding a field.
        return CastOptionsFactory.create(receiverApplicationId, supportedNamespaces, stopReceiverApplication, launchOptions, resume, castMediaOptions, enableMediaSession, volume, supportsAudioOutput);
    }

    @Override
    public final Object[] newArray(int size) {
        // Elements start out null.
        return new CastOptions[size];
    }
}
