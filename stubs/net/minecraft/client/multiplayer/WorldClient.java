// Stand-in for the game's client world: block ids, tile entities and entities by position.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;

public class WorldClient {
    /**
     * Blocks, tile entities and entities sit in plain maps and a list here, unlike the game's
     * chunk storage; an unset block reads as 0.
     */
    private final Map<String, Integer> blocks = new HashMap<String, Integer>();
    private final Map<String, TileEntity> tileEntities = new HashMap<String, TileEntity>();
    private final List<Entity> entities = new ArrayList<Entity>();

    public int func_72798_a(int x, int y, int z) {
        Integer id = blocks.get(x + "," + y + "," + z);
        return id == null ? 0 : id;
    }

    public TileEntity func_72796_p(int x, int y, int z) {
        return tileEntities.get(x + "," + y + "," + z);
    }

    public List func_72872_a(Class type, AxisAlignedBB box) {
        List found = new ArrayList();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && entity.field_70121_D.func_72326_a(box)) found.add(entity);
        }
        return found;
    }

    public void setBlock(int x, int y, int z, int id) { blocks.put(x + "," + y + "," + z, id); }
    public void setTileEntity(int x, int y, int z, TileEntity tileEntity) { tileEntities.put(x + "," + y + "," + z, tileEntity); }
    public void addEntity(Entity entity) { entities.add(entity); }
}
