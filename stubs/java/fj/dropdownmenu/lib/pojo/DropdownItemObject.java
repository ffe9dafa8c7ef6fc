/*
 * Stand-in for the dropdown menu library (fj.dropdownmenu.lib), which Maven does not serve: one
 * row of a dropdown column. parentId names the column, id the row, text is shown and value is
 * what the row stands for.
 */
package fj.dropdownmenu.lib.pojo;

public class DropdownItemObject {

    public int parentId;
    public int id;
    public String text;
    public String value;

    public DropdownItemObject(int parentId, int id, String text, String value) {
        this.parentId = parentId;
        this.id = id;
        this.text = text;
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
