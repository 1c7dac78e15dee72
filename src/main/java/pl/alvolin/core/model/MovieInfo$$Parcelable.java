/*
 * Writes and reads MovieInfo to an Android Parcel for Parceler's ParcelWrapper. write and read
 * must use the same field order. An IdentityCollection gives each instance an integer key, so one
 * met twice in a parcel is written once and read back as the same object. CREATOR rebuilds from a
 * fresh identity map per parcel.
 */
package pl.alvolin.core.model;

import android.util.SparseArray;

public class MovieInfo$$Parcelable implements android.os.Parcelable, org.parceler.ParcelWrapper<MovieInfo> {
	private MovieInfo movieInfo;

	public MovieInfo$$Parcelable(MovieInfo movieInfo) {
		this.movieInfo = movieInfo;
	}

	@Override
	public void writeToParcel(android.os.Parcel parcel, int flags) {
		MovieInfo$$Parcelable.write(movieInfo, parcel, flags, new org.parceler.IdentityCollection());
	}

	public static void write(pl.alvolin.core.model.MovieInfo movieInfo, android.os.Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
		// -1 means this instance has not been written yet in this parcel, so only a known instance
		// is reduced to its key.
		int key = identityMap.getKey(movieInfo);
		if (key != -1) {
			parcel.writeInt(key);
		} else {
			key = identityMap.put(movieInfo);
			parcel.writeInt(key);
			// Field order here must match read exactly, or later values land in the wrong fields.
			parcel.writeString(movieInfo.country);
			parcel.writeString(movieInfo.music);
			parcel.writeFloat(movieInfo.rate);
			parcel.writeString(movieInfo.year);
			parcel.writeString(movieInfo.genre);
			parcel.writeString(movieInfo.id);
			parcel.writeString(movieInfo.title);
			parcel.writeString(movieInfo.screenplay);
			SparseArray<String> sparseArray = movieInfo.movieLinks;
			if (sparseArray == null) {
				// -1 marks a null map, which differs from an empty one that writes size 0.
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(sparseArray.size());
				for (int i = 0; i < sparseArray.size(); i++) {
					parcel.writeInt(sparseArray.keyAt(i));
					parcel.writeString(sparseArray.valueAt(i));
				}
			}
			parcel.writeString(movieInfo.direction);
			parcel.writeString(movieInfo.cinematography);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public MovieInfo getParcel() {
		return movieInfo;
	}

	public static final Creator$$0 CREATOR = new Creator$$0();
	public static final class Creator$$0 implements android.os.Parcelable.Creator<MovieInfo$$Parcelable> {
		@Override
		public MovieInfo$$Parcelable createFromParcel(android.os.Parcel parcel) {
			return new MovieInfo$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
		}

		@Override
		public MovieInfo$$Parcelable[] newArray(int size) {
			return new MovieInfo$$Parcelable[size];
		}

	}

	public static MovieInfo read(android.os.Parcel parcel, org.parceler.IdentityCollection identityMap) {
		MovieInfo movieInfo;
		int key = parcel.readInt();
		if (identityMap.containsKey(key)) {
			// A key that is known but still only reserved means the object is still being built,
			// so reading cannot go on.
			if (identityMap.isReserved(key)) {
				throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			movieInfo = identityMap.get(key);
		} else {
			key = identityMap.reserve();
			movieInfo = new MovieInfo();
			// The instance is registered before its fields are read, so a nested reference to it
			// resolves to this same object.
			identityMap.put(key, movieInfo);
			movieInfo.country = parcel.readString();
			movieInfo.music = parcel.readString();
			movieInfo.rate = parcel.readFloat();
			movieInfo.year = parcel.readString();
			movieInfo.genre = parcel.readString();
			movieInfo.id = parcel.readString();
			movieInfo.title = parcel.readString();
			movieInfo.screenplay = parcel.readString();
			SparseArray<String> sparseArray;
			int size = parcel.readInt();
			// A negative size restores null, matching the -1 written for a null map.
			if (size < 0) {
				sparseArray = null;
			} else {
				sparseArray = new SparseArray<>(size);
				for (int i = 0; i < size; i++) {
					int linkKey = parcel.readInt();
					// keyAt yields keys in ascending order, so append adds each one at the end.
					sparseArray.append(linkKey, parcel.readString());
				}
			}
			movieInfo.movieLinks = sparseArray;
			movieInfo.direction = parcel.readString();
			movieInfo.cinematography = parcel.readString();
		}
		return movieInfo;
	}
}
