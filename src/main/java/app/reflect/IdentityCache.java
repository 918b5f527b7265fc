/*
 * Hash table keyed by object identity. get and put hash with System.identityHashCode and compare
 * keys with ==, so two equal but distinct keys are separate entries. Each bucket is a singly
 * linked chain, new entries go at its head, and nothing is ever removed. findClassByName scans
 * every bucket for a Class key with the given name.
 */
package app.reflect;

public class IdentityCache<K, V> {

    protected static final class Entry<K,V>{
        public final K key;
        public V value;
        /**
         * next is final, so a chain only grows at its head and existing links never change.
         */
        public final Entry<K,V> next;
        public Entry(K key, V value, int hash,Entry<K, V> next) {
            this.key = key ;
            this.value = value ;
            this.next = next;
        }
    }

    public IdentityCache(){
        // 8192 is a power of two, which gives mask 8191 and 8192 buckets.
        this(8192);
    }

    // 遍历所有hash桶，查找名称匹配的Class类型key
    public Class findClassByName(String className){
        // Walks every bucket and chain, so the cost grows with capacity plus entry count; returns
        // the first match found, or null.
        for(int i = 0;i<buckets.length;i++){
            Entry entry = buckets[i];
            if(entry !=null){
                Entry<K,V> tmp = entry;
                while (tmp!=null){
                    K key = tmp.key;
                    if(key instanceof  Class){
                        if(((Class) key).getName().equals(className)){
                            return (Class) key;
                        }
                    }
                    tmp = tmp.next;
                }
            }
        }
        return null;
    }

    private final int hashMask ;//hash位掩码，用来防止hash码超出hash表长度，等同于capacity-1

    private final Entry[] buckets; //hash表

    public IdentityCache(int capacity){
        // Capacity must be a power of two for the mask to reach every bucket. For example, 8192
        // gives mask 0x1FFF, so hash 8200 lands in bucket 8.
        hashMask = capacity -1;
        buckets = new Entry[capacity];
    }

    /**
     * 根据key判断 identity（key的内存地址）是否存在，存在返回value，不存在返回null
     * @param key 需要获取的key
     * @return identity存在直接返回value，不存在则返回null
     */
    public final V get(K key){
        int hash = System.identityHashCode(key);
        int index = hash & hashMask;
        for(Entry<K,V> e = buckets[index];e != null;e = e.next){//获取hash桶中的第一个元素，并循环判断key的内存地址是否相等
            if(key == e.key){
                return e.value;
            }
        }
        return null;
    }


    /**
     * 根据key判断identity（key的内存地址）是否存在，存在则更新value，不存在则插入（key,value）键值对
     * @param key 需要查询是否存在内存地址相同key的key
     * @return 【true】- 更新value，有相同条目被覆盖；【false】 - 插入新条目，不存在key相同的。
     */
    public boolean put(K key,V value){
        int hash = System.identityHashCode(key);
        int index = hash & hashMask;
        for (Entry<K, V> entry = buckets[index]; entry != null; entry = entry.next) {// 从数组中得到entry
            if (key == entry.key) {//key的内存地址相同，直接更新value
                entry.value = value ;
                return true;
            }
        }
        Entry<K, V> tmpEntry = new Entry<K, V>(key, value, hash,buckets[index]) ;
        buckets[index] = tmpEntry ;
        return false;
    }

}
