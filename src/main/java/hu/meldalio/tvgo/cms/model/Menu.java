package hu.meldalio.tvgo.cms.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The CMS navigation: the main menu (each element may hold a submenu) and the footer menu.
 */
public class Menu implements Parcelable {

    public List<MenuElement> main_menu;
    public List<MenuElement> footer_menu;

    public Menu() {
    }

    protected Menu(Parcel in) {
        main_menu = in.createTypedArrayList(MenuElement.CREATOR);
        footer_menu = in.createTypedArrayList(MenuElement.CREATOR);
    }

    public static final Creator<Menu> CREATOR = new Creator<Menu>() {
        @Override
        public Menu createFromParcel(Parcel in) {
            return new Menu(in);
        }

        @Override
        public Menu[] newArray(int size) {
            return new Menu[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(main_menu);
        dest.writeTypedList(footer_menu);
    }

    /**
     * One menu entry: its label, the page path it opens and its submenu entries.
     */
    public static class MenuElement implements Parcelable {

        public String name;
        public String url;
        public List<MenuElement> menuElements;

        public MenuElement() {
        }

        public MenuElement(String name, String url) {
            this.name = name;
            this.url = url;
        }

        protected MenuElement(Parcel in) {
            name = in.readString();
            url = in.readString();
            menuElements = in.createTypedArrayList(CREATOR);
        }

        public static final Creator<MenuElement> CREATOR = new Creator<MenuElement>() {
            @Override
            public MenuElement createFromParcel(Parcel in) {
                return new MenuElement(in);
            }

            @Override
            public MenuElement[] newArray(int size) {
                return new MenuElement[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(url);
            dest.writeTypedList(menuElements);
        }
    }
}
