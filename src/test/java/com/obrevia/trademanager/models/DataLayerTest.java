/*
 * Checks two persistence rules of the data layer: a User saved through UserModel is read back from
 * storage once the static cache is cleared, and a GetTrucks answer without a Trucks list leaves
 * the stored trucks as they were.
 */
package com.obrevia.trademanager.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.obrevia.trademanager.AppTest;
import com.obrevia.trademanager.data.User;
import com.obrevia.trademanager.rest.commands.GetTrucks;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

public class DataLayerTest extends AppTest {

    @Test
    public void userSurvivesARestartOfTheApp() throws Exception {
        User user = UserModel.getUser();
        user.setLogin("driver1");
        user.setToken(42);
        user.setRouteId(3);
        user.setAgentType(7);
        user.setTaskDataDownloaded(true);
        user.setServerPinCode("1234");
        UserModel.save(user);
        // The private static field `user` is set to null through reflection, so getUser can no
        // longer return the cached object and has to load it from storage.
        Field cache = UserModel.class.getDeclaredField("user");
        cache.setAccessible(true);
        cache.set(null, null);

        User read = UserModel.getUser();
        assertEquals("driver1", read.getLogin());
        assertEquals(42, read.getToken());
        assertEquals(3, read.getRouteId());
        assertTrue(read.isTaskDataDownloaded());
        assertEquals("1234", read.getServerPinCode());
        // Equal hashes show that the stored and the reloaded user agree on the fields that go into
        // getHash.
        assertEquals(UserModel.getHash(user), UserModel.getHash(read));
    }

    @Test
    public void anAnswerWithoutTheListKeepsTheStoredTrucks() throws Exception {
        // The first answer stores one truck, TRK-09.
        new GetTrucks().parseDataNode(RuntimeEnvironment.getApplication(),
                new ObjectMapper().readTree("{\"Trucks\":[{\"Number\":\"TRK-09\",\"NfcCode\":\"01\"}]}"));
        // An empty data node has no Trucks list, so the stored list must stay as it is.
        new GetTrucks().parseDataNode(RuntimeEnvironment.getApplication(), new ObjectMapper().readTree("{}"));
        assertEquals("[TRK-09]", TruckModel.loadStringList().toString());
    }
}
