// Stand-in for AE2's part item.
package appeng.api.parts;

public interface IPartItem<P> {
}
