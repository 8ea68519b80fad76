/*
 * Reads a MoodsState from a SafeParcel-formatted Parcel. Each field header is read, its low 16
 * bits pick the field, and the value is read as a string or a Bundle. Unknown ids are passed to
 * SafeParcelReader.l. Fields that never appear stay null in the result.
 */
package app.appindex;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** {@link Parcelable.Creator} for {@link MoodsState}. */
public final class UserActionCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int position = SafeParcelReader.m(parcel);
    String type = null;
    String name = null;
    String activity = null;
    String getter = null;
    String packageName = null;
    Bundle objectAsBundle = null;

    while (parcel.dataPosition() < position) {
      int header = parcel.readInt();

      // Casting to char keeps the low 16 bits; for example, a header of 0x00080002 selects case 2
      // and fills name.
      switch ((char) header) {
        case 1:
          type = SafeParcelReader.createString(parcel, header);

          break;
        case 2:
          name = SafeParcelReader.createString(parcel, header);

          break;
        case 3:
          activity = SafeParcelReader.createString(parcel, header);

          break;
        case 4:
          getter = SafeParcelReader.createString(parcel, header);

          break;
        // Id 5 has no case, so it takes the default branch like any other unknown id.
        case 6:
          packageName = SafeParcelReader.createString(parcel, header);

          break;
        case 7:
          objectAsBundle = SafeParcelReader.createBundle(parcel, header);

          break;
        default:
          SafeParcelReader.l(parcel, header);

          break;
      }
    }

    SafeParcelReader.f(parcel, position);

    return new MoodsState(type, name, activity, getter, packageName, objectAsBundle);
  }

  @Override
  public final Object[] newArray(int size) {
    // Returns a MoodsState array, so typed arrays read through this creator have the element type
    // that callers cast to.
    return new MoodsState[size];
  }
}
