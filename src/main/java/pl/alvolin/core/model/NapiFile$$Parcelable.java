/*
 * Wraps a NapiFile so it can be passed in an Android Parcel. write and read handle the same fields
 * in the same order. The nested MovieInfo goes through its own wrapper's write and read with the
 * shared IdentityCollection, so an object met a second time is written only as its integer key and
 * restored as the same instance. CREATOR rebuilds the wrapper from a parcel using a fresh identity
 * map.
 */
package pl.alvolin.core.model;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

@SuppressWarnings("unchecked")
public class NapiFile$$Parcelable
    implements Parcelable, ParcelWrapper<pl.alvolin.core.model.NapiFile>
{

  /**
   * The wrapped object; writeToParcel serializes it and getParcel hands it back.
   */
  private pl.alvolin.core.model.NapiFile napiFile$$0;

  public NapiFile$$Parcelable(pl.alvolin.core.model.NapiFile napiFile$$2) {
    napiFile$$0 = napiFile$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    // A new identity map for each top-level write, so keys start afresh for every parcel.
    write(napiFile$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
  }

  public static void write(pl.alvolin.core.model.NapiFile napiFile$$1, android.os.Parcel parcel$$1, int flags$$0, org.parceler.IdentityCollection identityMap$$0) {
    // -1 means the object has not been written yet; otherwise only its key is written.
    int identity$$0 = identityMap$$0.getKey(napiFile$$1);
    if (identity$$0 != -1) {
      parcel$$1 .writeInt(identity$$0);
    } else {
      // First occurrence: writes the newly assigned key, then the fields. The order must match
      // read exactly, and booleans are written as 1 or 0.
      parcel$$1 .writeInt(identityMap$$0.put(napiFile$$1));
      // fileId, filePath, fileName come first because read passes them straight into the
      // three-argument constructor in this order.
      parcel$$1 .writeString(napiFile$$1.fileId);
      parcel$$1 .writeString(napiFile$$1.filePath);
      parcel$$1 .writeString(napiFile$$1.fileName);
      parcel$$1 .writeInt(napiFile$$1.subtitles ? 1 : 0);
      parcel$$1 .writeInt(napiFile$$1.movieInfoDownloaded ? 1 : 0);
      parcel$$1 .writeInt(napiFile$$1.viewed ? 1 : 0);
      parcel$$1 .writeInt(napiFile$$1.tvSeries ? 1 : 0);
      parcel$$1 .writeInt(napiFile$$1.season);
      parcel$$1 .writeInt(napiFile$$1.episode);
      pl.alvolin.core.model.MovieInfo$$Parcelable.write(napiFile$$1.movieInfo, parcel$$1, flags$$0, identityMap$$0);
      parcel$$1 .writeInt(napiFile$$1.sample ? 1 : 0);
      parcel$$1 .writeInt(napiFile$$1.cam ? 1 : 0);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public pl.alvolin.core.model.NapiFile getParcel() {
    return napiFile$$0;
  }

  public static pl.alvolin.core.model.NapiFile read(android.os.Parcel parcel$$2, org.parceler.IdentityCollection identityMap$$1) {
    pl.alvolin.core.model.NapiFile napiFile$$3;
    int identity$$1 = parcel$$2 .readInt();
    // A known key returns the instance already built, which keeps shared references shared.
    if (identityMap$$1.containsKey(identity$$1)) {
      // A reserved key belongs to an object still being constructed, so its data refers back to
      // itself before it exists and reading cannot go on.
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      napiFile$$3 = identityMap$$1.get(identity$$1);
    } else {
      // The key is reserved before the constructor reads its arguments and filled right after
      // construction, so later references to this key resolve to this instance.
      int key$$0 = identityMap$$1.reserve();
      napiFile$$3 = new pl.alvolin.core.model.NapiFile(parcel$$2 .readString(), parcel$$2 .readString(), parcel$$2 .readString());
      identityMap$$1.put(key$$0, napiFile$$3);
      // A boolean is true only when the stored int is exactly 1, matching the 1 or 0 written
      // above.
      napiFile$$3.subtitles = (parcel$$2 .readInt()) == 1;
      napiFile$$3.movieInfoDownloaded = (parcel$$2 .readInt()) == 1;
      napiFile$$3.viewed = (parcel$$2 .readInt()) == 1;
      napiFile$$3.tvSeries = (parcel$$2 .readInt()) == 1;
      napiFile$$3.season = parcel$$2 .readInt();
      napiFile$$3.episode = parcel$$2 .readInt();
      napiFile$$3.movieInfo = pl.alvolin.core.model.MovieInfo$$Parcelable.read(parcel$$2, identityMap$$1);
      napiFile$$3.sample = (parcel$$2 .readInt()) == 1;
      napiFile$$3.cam = (parcel$$2 .readInt()) == 1;
    }
    return napiFile$$3;
  }

  /**
   * Android finds this static field by name when it recreates the wrapper from a parcel.
   */
  public final static Creator$$1 CREATOR = new Creator$$1();

  public static final class Creator$$1
      implements android.os.Parcelable.Creator<pl.alvolin.core.model.NapiFile$$Parcelable>
  {


    @Override
    public pl.alvolin.core.model.NapiFile$$Parcelable createFromParcel(android.os.Parcel parcel$$4) {
      return new pl.alvolin.core.model.NapiFile$$Parcelable(read(parcel$$4, new org.parceler.IdentityCollection()));
    }

    @Override
    public pl.alvolin.core.model.NapiFile$$Parcelable[] newArray(int size) {
      return new pl.alvolin.core.model.NapiFile$$Parcelable[size] ;
    }

  }

}
