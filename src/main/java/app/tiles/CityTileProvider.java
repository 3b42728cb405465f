/*
 * Serves tile bytes to the location library by tile number, through a TileReader built from the
 * constructor's zoom level and scale.
 */
package app.tiles;

import com.huawei.riemann.common.api.location.CityTileCallback;

import tiledata.TileReader;

/**
 * city tile callback provider
 */
public class CityTileProvider implements CityTileCallback {
    private int zoomLevel = 25;
    private int tileScale = 30;
    private TileReader tileReader;

    public CityTileProvider(int level, int scale) {
        this.zoomLevel = level;
        this.tileScale = scale;
        tileReader = new TileReader(zoomLevel, tileScale);
    }

    @Override
    public byte[] get(long tileNum) {
        // Recreated from the stored level and scale if it is ever null.
        if (tileReader == null) {
            tileReader = new TileReader(zoomLevel, tileScale);
        }

        return tileReader.read(tileNum);
    }
}
